package app.socket

import jj.C_2
import tj.N_2

/**
 * Makes sessions that share one URL and one HTTP client.
 */
class SocketFactory(
    private val url: String,
    private val socketOkHttpClient: N_2
) {
    fun createSession(scope: C_2, commands: List<String>): SocketCommandSender {
        val newSession = SocketListener2(scope, commands, socketOkHttpClient, url)
        return SocketCommandSender(newSession)
    }
}
