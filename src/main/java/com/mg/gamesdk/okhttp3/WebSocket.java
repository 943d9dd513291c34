package com.mg.gamesdk.okhttp3;

import com.mg.gamesdk.okio.ByteString;

/**
 * A <a href="http://tools.ietf.org/html/rfc6455">web socket</a>. This can be used to send and
 * receive messages between a client and a web server.
 */
public interface WebSocket {
    /**
     * The original HTTP request that initiated this web socket.
     */
    Request request();

    /**
     * Returns the number of bytes enqueued but not yet written to the socket. This does not include
     * framing overhead. It also does not include bytes that the application has written but that
     * OkHttp has not yet enqueued. Web sockets without an active writer will return 0.
     *
     * <p>If an application needs to limit its memory consumption it should monitor this value and
     * stop sending messages when this value is high.
     */
    long queueSize();

    /**
     * Attempts to enqueue {@code text} for delivery to the web server. Returns false and does nothing
     * if this web socket has been closed.
     */
    boolean send(String text);

    /**
     * Attempts to enqueue {@code bytes} for delivery to the web server. Returns false and does
     * nothing if this web socket has been closed.
     */
    boolean send(ByteString bytes);

    /**
     * Attempts to close the web socket gracefully. This will flush the queue and then make a
     * best-effort attempt to perform a clean shutdown. Messages received during this shutdown will
     * be delivered to {@link WebSocketListener#onMessage}. Once the server has closed it will trigger
     * {@link WebSocketListener#onClose}.
     *
     * <p>Messages enqueued after this call will be ignored. If you want to send messages after
     * disconnect, rely on a higher-level protocol.
     *
     * <p>Args are used in a close message to provide the server with a <a
     * href="http://tools.ietf.org/html/rfc6455#section-7.4.1">reason for the close</a>.
     *
     * @return false if another party has already initiated close.
     */
    boolean close(int code, String reason);

    /**
     * Immediately and violently release resources held by this web socket, discarding any enqueued
     * messages. Only call this when both the reader and writer have failed or timed out. Failing to
     * do so may result in corrupted data!
     *
     * <p>The {@linkplain WebSocketListener listener} will receive a {@link WebSocketListener#onFailure}
     * call if the socket releases its final resources.
     */
    void cancel();

    /**
     * Creates a web socket for a request and reports its events to the listener.
     */
    interface Factory {
        /**
         * The HTTP request is used for the opening handshake; later events on this socket go to
         * the listener.
         */
        WebSocket newWebSocket(Request request, WebSocketListener listener);
    }
}
