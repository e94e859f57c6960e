/*
 * Forwards a failure to the listener's message channel as an update that carries only the
 * exception.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

class SocketAbortCoroutine(
    private val socket: SocketListener,
    private val cause: Throwable,
) {

    suspend fun execute() {
        socket.messageChannel.send(
            SocketUpdate(
                exception = cause,
            ),
        )
    }
}
