package com.mg.gamesdk.okhttp3;

import java.net.Socket;

/**
 * The sockets and streams of an HTTP, HTTPS, or HTTPS+HTTP/2 connection. May
 * be used for multiple HTTP request/response exchanges. Connections may be
 * direct to the origin server or via a proxy.
 *
 * <p>Typically instances of this class are created, connected and exercised
 * automatically by the HTTP client. Applications may use this class to monitor
 * HTTP connections as members of a {@linkplain ConnectionPool connection pool}.
 *
 * <p>Do not confuse this class with the misnamed {@code HttpURLConnection},
 * which isn't so much a connection as a single request/response pair.
 */

public interface Connection {
    /** Returns the route used by this connection. */
    Route route();

    /**
     * Returns the socket that this connection uses, or null if the connection
     * is not currently connected.
     */
    Socket socket();

    /**
     * Returns the TLS handshake used to establish this connection, or null if the
     * connection is not using TLS.
     */
    Handshake handshake();

    /**
     * Returns the protocol negotiated by this connection, or {@link Protocol#HTTP_1_1}
     * if no protocol has been negotiated.
     */
    Protocol protocol();
}
