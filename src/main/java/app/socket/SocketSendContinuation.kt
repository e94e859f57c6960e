package app.socket

import tj.e0_2

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketSendContinuation(
    webSocket: e0_2,
    message: String
) {
    // Received text is handled the same way as in the listener.
    handleMessage(webSocket, message)
}
