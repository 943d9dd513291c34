package com.mg.gamesdk.okhttp3.internal.cache;

import com.mg.gamesdk.okhttp3.Request;
import com.mg.gamesdk.okhttp3.Response;

import java.io.IOException;

/**
 * Cache operations used inside the client; put may return null when a response cannot be cached.
 */
public interface InternalCache {
    /**
     * Returns the stored response for the request, or null when nothing is cached for it.
     */
    Response get(Request request) throws IOException;

    /**
     * Stores {@code response} in the cache. Returns a request for {@code response}'s body be written
     * to, or null if {@code response} cannot be cached.
     */

    CacheRequest put(Response response) throws IOException;

    /**
     * Remove any cache entries for the supplied {@code request}. This is invoked when the client
     * invalidates the cache, such as when making POST requests.
     */
    void remove(Request request) throws IOException;

    /** Handles a conditional request hit by updating the stored cache response with the headers from
     * {@code networkResponse}. The cached response body is not updated. */
    void update(Response cached, Response network);

    /** Track an conditional GET that was satisfied by this cache. */
    void trackConditionalCacheHit();

    /** Track an HTTP response being satisfied with {@code cacheStrategy}. */
    void trackResponse(CacheStrategy cacheStrategy);
}
