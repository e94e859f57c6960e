package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import tj.P_2
import tj.e0_2

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketReconnectContinuation(
    webSocket: e0_2
) {
    // Reconnects when no new message arrived since the previous check
    var lastValue: Message? = null
    while (true) {
        // Any state other than OPEN ends the loop, which also stops the watchdog after it opens a
        // new socket.
        if (stateFlow.value != State.OPEN) break

        val currentValue = messageFlow.value
        if (currentValue != null) {
            // Two checks in a row seeing the same body, including null bodies, count as stalled.
            if (lastValue?.body == currentValue.body) {
                updateChannel.c(SocketUpdate(error = SocketAbortedException()))
                webSocket.b(1000, "Connection closed")
                // The new request uses the raw URL as given, unlike the rewritten URL used at
                // construction.
                this.webSocket = socketClient.c(P_2().apply {
                    h(url)
                }.b(), this)
            } else {
                lastValue = currentValue
            }
        }
        // The check runs every three seconds.
        lg.a_2.C(3000L)
    }

}
