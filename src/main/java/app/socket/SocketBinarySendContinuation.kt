package app.socket

import okhttp3.WebSocket
import okio.ByteString

@Suppress("EXPERIMENTAL_API_USAGE")
suspend  fun SocketListener2.socketBinarySendContinuation(
    webSocket: WebSocket,
    bytes: ByteString
) {
    // Bytes are handled as their string form.
    handleMessage(webSocket, bytes.toString())
}
