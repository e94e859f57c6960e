/*
 * Sends text commands over the listener's current web socket. Each command is logged and reported
 * as a sent frame to the listener's inspector reporter.
 */
package app.socket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import com.branelor.api.provider.socket.models.SocketUpdate
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class SocketMessageSender(socket: SocketListener) {
    private var socket: SocketListener? = null
    private var retryCount = 1
    private val channel: Channel<SocketUpdate>

    init {
        this.socket = socket
        channel = socket.messageChannel
    }

    fun sendCommand(messageCommand: String) {
        Timber.i(messageCommand)
        val socket = socket
        if (socket != null) {
            // Reads webSocket on every call, so a replacement socket is picked up; while it is
            // null nothing is sent, but the frame is still reported.
            socket.webSocket?.send(messageCommand)
            socket.sendToChucker(messageCommand)
        }
    }
}

/**
 * Wraps the command as a text frame tagged with the listener's requestId.
 */
fun SocketListener.sendToChucker(command: String) {
    reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, command))
}
