package com.mg.gamesdk.okhttp3.internal.cache;

import com.mg.gamesdk.okio.Sink;

import java.io.IOException;

/**
 * A pending write of a response body into the cache. {@link #abort()} discards it.
 */
public interface CacheRequest {
    /**
     * Sink that the response body is written to while it is stored.
     */
    Sink body() throws IOException;

    /**
     * Drops a partly written entry so an incomplete body is never served from the cache.
     */
    void abort();
}
