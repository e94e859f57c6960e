/*
 * Each call builds a fresh SocketListener2 from the stored URL and OkHttp client and returns a
 * SocketCommandSender wrapping it.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketFactory(
    private val url: String,
    private val socketOkHttpClient: OkHttpClient
) {
    fun createSession(scope: CoroutineScope, commands: List<String>): SocketCommandSender {
        val newSession = SocketListener2(scope, commands, socketOkHttpClient, url)
        return SocketCommandSender(newSession)
    }
}
