package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.google.android.gms.internal.measurement.v1_2
import tj.e0_2

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketCloseContinuation(webSocket: e0_2) {
    v1_2.P(scope) { socketStateContinuation(State.CLOSED) }
    job?.i(null)
    // Returns early if the channel is already closed, so the abort update is not sent and the
    // socket is not closed again.
    if (updateChannel.y()) return
    updateChannel.c(SocketUpdate(error = SocketAbortedException()))
    messageFlow.a(null)
    webSocket.b(1000, null)
}
