/*
 * Passes the text unchanged to handleMessage with the given socket.
 */
package app.socket

import okhttp3.WebSocket

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketSendContinuation(
    webSocket: WebSocket,
    message: String
) {
    handleMessage(webSocket, message)
}
