/*
 * Polls messageFlow every 3 seconds while stateFlow reads OPEN. When two consecutive checks see
 * the same body, it sends an aborted update and closes the stored socket. It then replaces that
 * socket with a new one to url, which reports back to this same listener.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.WebSocket

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketReconnectContinuation(
    webSocket: WebSocket
) {
    // Reconnects when no new message arrived since the previous check
    var lastValue: Message? = null
    while (true) {
        if (stateFlow.value != State.OPEN) break

        val currentValue = messageFlow.value
        if (currentValue != null) {
            if (lastValue?.body == currentValue.body) {
                updateChannel.send(SocketUpdate(error = SocketAbortedException()))
                this.webSocket.close(1000, "Connection closed")
                this.webSocket = socketOkHttpClient.newWebSocket(Request.Builder().url(url).build(), this)
            } else {
                lastValue = currentValue
            }
        }
        // A body that stops changing is detected 3 to 6 seconds after it last changed, depending
        // on where its arrival falls between checks.
        delay(3000L)
    }

}
