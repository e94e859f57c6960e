/*
 * Listens to an OkHttp WebSocket that is opened as soon as the object is constructed, and
 * relaunches each callback in the coroutine scope so OkHttp's thread is not held. Text frames are
 * parsed and routed by type: updates go to a bounded channel, plain messages go to messageFlow,
 * and heartbeats restart a job. An OPEN event sends the configured commands. Which commands are
 * sent, and when, depends on whether the url starts with query: such urls send the first command
 * in onOpen and the odd-indexed ones on OPEN.
 */
package app.socket

import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import events.ServerEventType
import extensions.isZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import utils.isOdd


class SocketListener2(
    internal val scope: CoroutineScope,
    private val commands: List<String>,
    internal val socketOkHttpClient: OkHttpClient,
    internal val url: String
) : WebSocketListener() {
    internal var job: Job? = null
    internal var webSocket: WebSocket = socketOkHttpClient.newWebSocket(RequestBuilder().url(url).build(), this)

    /**
     * Holds up to 10 pending updates, and send suspends the handling coroutine once the buffer is
     * full.
     */
    internal val updateChannel = Channel<SocketUpdate>(capacity = 10)

    //enum controlled events
    internal val stateFlow: MutableStateFlow<State?> = MutableStateFlow(State.CONNECTING)

    //message controlled events
    internal val messageFlow: MutableStateFlow<Message?> = MutableStateFlow(null)

    internal suspend fun handleMessage(webSocket: WebSocket, text: String) {
        // A null parse result falls through to the else branch and is ignored.
        val message = Message.parse(text)
        when (message?.type) {
            ServerEventType.UPDATE -> updateChannel.takeIf { !it.isClosedForSend }?.send(SocketUpdate(message))
            ServerEventType.OPEN -> sendCommands(webSocket)
            // Each heartbeat cancels the previous job and launches a new one, so only the latest
            // job is kept.
            ServerEventType.HEARTBEAT -> {
                job?.cancel()
                job = scope.launch {
                    socketReconnectContinuation(webSocket)
                }
            }

            ServerEventType.MESSAGE -> messageFlow.emit(message)
            else -> Unit
        }
    }

    private fun sendCommands(webSocket: WebSocket) {
        // For commands [a, b, c, d], a non-query url sends a, b and d here. A query url sends only
        // b and d, because onOpen already sent a. Even indices above zero are never sent.
        for ((i, command) in commands.withIndex()) {
            webSocket.run {
                if (!url.startsWith("query") && i.isZero()) {
                    send(command)
                } else if (i.isOdd()) {
                    send(command)
                }
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            socketStateContinuation(State.OPEN)
        }
        // Query urls send their first command as soon as the socket opens, rather than in
        // sendCommands.
        if (url.startsWith("query")) {
            webSocket.send(commands.first())
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch { handleMessage(webSocket, text) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch { socketBinarySendContinuation(webSocket, bytes) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch { socketStateContinuation(State.CLOSING) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch { socketErrorContinuation(t) }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch { socketCloseContinuation(webSocket) }
    }
}
