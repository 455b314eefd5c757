// Stand-in for moko-network-errors (not served here): texts for network failures, put in moko-errors' table.
// Its strings are the in-tree dev.icerock.moko.network.errors.MR.
package dev.icerock.moko.network.errors

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.network.exceptions.ResponseException
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import io.ktor.client.network.sockets.ConnectTimeoutException
import kotlinx.serialization.SerializationException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class NetworkErrorsTexts(
    val networkConnectionErrorText: StringDesc = MR.strings.networkConnectionErrorText.desc(),
    val secureConnectionFailedText: StringDesc = MR.strings.secureConnectionFailedText.desc(),
    val serializationErrorText: StringDesc = MR.strings.serializationErrorText.desc(),
    val unauthorizedErrorText: StringDesc = MR.strings.unauthorizedErrorText.desc(),
    val accessDeniedErrorText: StringDesc = MR.strings.accessDeniedErrorText.desc(),
    val notFoundErrorText: StringDesc = MR.strings.notFoundErrorText.desc(),
    val internalServerErrorText: StringDesc = MR.strings.internalServerErrorText.desc(),
    val cannotLoadFromNetworkText: StringDesc = MR.strings.cannotLoadFromNetworkText.desc(),
)

/** No connection, a failed TLS handshake, an unreadable body, and an answer outside 2xx by its status. */
fun ExceptionMappersStorage.registerAllNetworkMappers(texts: NetworkErrorsTexts): ExceptionMappersStorage {
    listOf(
        UnknownHostException::class, ConnectException::class, NoRouteToHostException::class,
        SocketTimeoutException::class, ConnectTimeoutException::class,
    ).forEach { register(StringDesc::class, it) { texts.networkConnectionErrorText } }
    return register(StringDesc::class, SSLException::class) { texts.secureConnectionFailedText }
        .register(StringDesc::class, SerializationException::class) { texts.serializationErrorText }
        .register(StringDesc::class, ResponseException::class) {
            when (it.response.status.value) {
                401 -> texts.unauthorizedErrorText
                403 -> texts.accessDeniedErrorText
                404 -> texts.notFoundErrorText
                in 500..599 -> texts.internalServerErrorText
                else -> texts.cannotLoadFromNetworkText
            }
        }
}
