/*
 * Forwards a failure to updateChannel as a SocketUpdate whose error is the cause.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketErrorContinuation(
    cause: Throwable
) {
    updateChannel.send(SocketUpdate(error = cause))
}
