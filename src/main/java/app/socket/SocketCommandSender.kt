/*
 * Wraps a SocketListener2 so callers can push raw command strings over its web socket and read its
 * update channel; a send does nothing once session is null.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class SocketCommandSender(webSocketListener: SocketListener2) {
    var session: SocketListener2? = webSocketListener
    var sequence: Int = 1
    val updates: Channel<SocketUpdate> = webSocketListener.updateChannel

    fun sendCommand(messageCommand: String) {
        Timber.d("Create Socket Command: $messageCommand")
        session?.webSocket?.send(messageCommand)
    }
}
