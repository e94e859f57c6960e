package app.socket

import tj.e0_2

@Suppress("EXPERIMENTAL_API_USAGE")
suspend  fun SocketListener2.socketBinarySendContinuation(
    webSocket: e0_2,
    bytes: Hj.l_2
) {
    // Bytes are handled as their string form.
    handleMessage(webSocket, bytes.toString())
}
