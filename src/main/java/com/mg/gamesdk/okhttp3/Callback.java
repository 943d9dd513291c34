package com.mg.gamesdk.okhttp3;

import java.io.IOException;

/**
 * Receives notification on the result of a call to {@link Call#enqueue}.
 */
public interface Callback {
    /**
     * Invoked when a network exception occurred talking to the server or when
     * an unexpected exception occurred creating the request or processing the
     * response.
     */
    void onFailure(Call call, IOException e);



    /**
     * Invoked when the server returns a response, including error status codes; it may throw
     * IOException.
     */
    void onResponse(Call call, Response response) throws IOException;
}
