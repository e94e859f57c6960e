/*
 * Watches an open socket for a stalled stream. Every three seconds it compares the latest message
 * body with the one stored before. On a match it reports an abort, closes the connection and opens
 * a new socket with the same listener.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.delay
import okhttp3.WebSocket

class SocketReconnectCoroutine(
    private val socket: SocketListener,
    private val webSocket: WebSocket,
) {
    suspend fun execute() {
        var message: Message? = null
        // Reconnects whenever the latest message body is unchanged since the previous check.
        while (socket.state.value == State.OPEN) {
            socket.messageFlow.value?.let {
                // A null latest body matches even before any message is stored, and after a match
                // the stored message stays the same for the next check.
                if (message?.body == it.body) {
                    socket.messageChannel.send(SocketUpdate(exception = SocketAbortedException()))
                    webSocket.close(1000, "Connection closed")
                    // The new socket is stored on the listener, so later sends and reads go
                    // through it.
                    socket.webSocket = socket.socketOkHttpClient.newWebSocket(
                        request = socket.buildRequest(),
                        listener = socket,
                    )
                } else {
                    message = it
                }
            }
            // The loop ends only when the state is not OPEN at a check, which can be up to three
            // seconds after it changes.
            delay(3000L)
        }
    }
}
