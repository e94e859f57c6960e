package app.socket

import okhttp3.WebSocket
import okio.ByteString

@Suppress("EXPERIMENTAL_API_USAGE")
suspend  fun SocketListener2.socketBinarySendContinuation(
    webSocket: WebSocket,
    bytes: ByteString
) {
    // Bytes are decoded as UTF-8 text before being handled.
    handleMessage(webSocket, bytes.utf8())
}
