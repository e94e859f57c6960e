/*
 * Hands one received text frame to the listener's message handler for this socket.
 */
package app.socket

import okhttp3.WebSocket

class SocketConnectCoroutine(
    private val listener: SocketListener,
    private val webSocket: WebSocket,
    private val text: String,
) {

    suspend fun execute() {
        listener.handleMessage(webSocket, text)
    }
}
