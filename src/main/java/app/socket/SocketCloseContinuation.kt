/*
 * Reacts to a closed socket: publishes CLOSED in a separate coroutine and cancels job. Unless
 * updateChannel has stopped accepting sends, it then reports a SocketAbortedException, clears
 * messageFlow and closes with normal code 1000.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketCloseContinuation(webSocket: WebSocket) {
    scope.launch { socketStateContinuation(State.CLOSED) }
    job?.cancel(null)
    if (updateChannel.isClosedForSend) return
    updateChannel.send(SocketUpdate(error = SocketAbortedException()))
    messageFlow.emit(null)
    webSocket.close(1000, null)
}
