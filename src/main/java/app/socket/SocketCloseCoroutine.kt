/*
 * Shuts a session down by publishing the closed state, stopping the send job and telling channel
 * readers the socket was aborted. It then clears the latest message and closes the connection
 * normally.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class SocketCloseCoroutine(
    private val socket: SocketListener,
    private val webSocket: WebSocket,
) {
    suspend fun execute() {
        // The emit runs in its own coroutine on the listener's scope, so this method does not wait
        // for it.
        socket.scope.launch {
            socket.state.emit(State.CLOSED)
        }
        socket.sendJob?.cancel()
        val channel = socket.messageChannel
        // Once the channel is closed for sending, the abort update, message reset and close are
        // all skipped.
        if (channel.isClosedForSend) {
            return
        }
        channel.send(SocketUpdate(exception = SocketAbortedException()))
        socket.messageFlow.emit(null)
        webSocket.close(1000, null)
    }
}
