package app.socket

/**
 * Wraps a session so commands can be sent on its current socket.
 */
class SocketCommandSender(webSocketListener: SocketListener2) {
    var session: SocketListener2? = webSocketListener
    var sequence: Int = 1
    val updates: lj.e_2 = webSocketListener.updateChannel

    fun sendCommand(messageCommand: String) {
        Xj.c_2.a.f("Create Socket Command: $messageCommand")
        // Does nothing once the session has been cleared.
        session?.webSocket?.j(messageCommand)
    }
}
