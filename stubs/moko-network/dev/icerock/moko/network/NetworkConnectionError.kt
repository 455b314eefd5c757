// Stand-in for moko-network's runtime (not served here): tells a failed connection from other errors.
package dev.icerock.moko.network

import io.ktor.client.network.sockets.ConnectTimeoutException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** True when the request never reached the server: no route, refused, unknown host or a timeout. */
fun Throwable.isNetworkConnectionError(): Boolean =
    this is UnknownHostException || this is ConnectException || this is NoRouteToHostException ||
        this is SocketTimeoutException || this is ConnectTimeoutException
