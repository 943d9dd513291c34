package com.mg.gamesdk.okhttp3;

import java.io.IOException;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in. Typically interceptors add, remove, or transform headers on the request
 * or response.
 */
public interface Interceptor {
    /**
     * Must call chain.proceed to continue the chain, or return a response itself to skip the rest.
     */
    Response intercept(Chain chain) throws IOException;

    /**
     * Gives an interceptor the current request and lets it pass a request, possibly changed, to
     * the next stage.
     */
    interface Chain {
        Request request();

        /**
         * Runs the rest of the chain with the given request and returns its response.
         */
        Response proceed(Request request) throws IOException;

        /**
         * Returns the connection the request will be executed on. This is only available in the chains
         * of network interceptors; for application interceptors this is always null.
         */
        Connection connection();
    }
}
