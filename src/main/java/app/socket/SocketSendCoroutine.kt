/*
 * Hands one received binary frame to the listener's message handler, passing the ByteString's
 * toString() form as the text.
 */
package app.socket

import okhttp3.WebSocket
import okio.ByteString

class SocketSendCoroutine(
    private val listener: SocketListener,
    private val webSocket: WebSocket,
    private val bytes: ByteString,
) {

    suspend fun execute() {
        listener.handleMessage(webSocket, bytes.toString())
    }
}
