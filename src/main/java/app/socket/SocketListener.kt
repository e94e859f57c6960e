/*
 * Receives OkHttp WebSocket callbacks for one connection and mirrors frames and lifecycle events
 * to the Stetho network inspector. Each callback returns at once, because its suspending work is
 * launched in scope. Connection state is published to state, UPDATE messages and errors go to
 * messageChannel, and the latest DATA message goes to messageFlow. A HEARTBEAT resends the
 * configured commands, and a COMPLETE starts a loop that replaces the socket when DATA stops
 * changing.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import events.ServerEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")
class SocketListener(
    internal val scope: CoroutineScope,
    private val commands: List<String>,
    internal val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {
    internal val reporter = NetworkEventReporterImpl.get()
    internal var sendJob: Job? = null
    /**
     * One inspector id for the listener's lifetime, so frames on replacement sockets are reported
     * under the same id.
     */
    internal val requestId = reporter.nextRequestId()
    /**
     * Connecting begins during construction, with this instance as the listener and the URL taken
     * from buildRequest.
     */
    internal var webSocket: WebSocket = socketOkHttpClient.newWebSocket(buildRequest(), this)
    /**
     * Buffers up to 10 updates; any further send suspends its coroutine until the consumer
     * receives one.
     */
    val messageChannel = Channel<SocketUpdate>(10)
    val state = MutableStateFlow(State.CONNECTING)
    val messageFlow = MutableStateFlow<Message?>(null)

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        scope.launch {
            // Nested launch, so the CLOSED state may be published after the abort update below.
            scope.launch { state.value = State.CLOSED }
            // Sending on a channel the consumer already closed would throw, so the abort is only
            // reported while the channel still accepts sends.
            if (!messageChannel.isClosedForSend) {
                messageChannel.send(SocketUpdate(error = SocketAbortedException()))
                messageFlow.value = null
                webSocket.close(1000, null)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        scope.launch { state.value = State.CLOSING }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        reporter.webSocketFrameError(requestId, t.message)
        scope.launch {
            messageChannel.send(SocketUpdate(error = t))
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        reporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
        scope.launch { handleMessage(webSocket, bytes.toString()) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        reporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
        scope.launch { handleMessage(webSocket, text) }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch { state.value = State.OPEN }
        reporter.webSocketCreated(requestId, webSocket.request().url.toString())
    }

    /**
     * Text that Message.fromString cannot parse, or a type with no branch here, is logged and
     * otherwise ignored.
     */
    suspend fun handleMessage(webSocket: WebSocket, text: String) {
        Timber.v(text)
        val message = Message.fromString(text)
        when (message?.type) {
            // Replies to a heartbeat by sending every command in list order, reporting each frame
            // to the inspector first.
            ServerEventType.HEARTBEAT -> commands.map {
                reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, it))
                webSocket.send(it)
            }
            ServerEventType.UPDATE -> if (!messageChannel.isClosedForSend) {
                messageChannel.send(SocketUpdate(message))
            }
            ServerEventType.COMPLETE -> {
                // Each COMPLETE launches another loop; sendJob holds only the most recent one.
                sendJob = scope.launch {
                    // Reconnects when no new message arrived since the previous check
                    var lastValue: Message? = null
                    while (state.value == State.OPEN) {
                        val currentValue = messageFlow.value
                        if (currentValue != null) {
                            // Example: check one sees body A and stores it; if check two, 3 s
                            // later, still sees A, the socket is replaced. Because messageFlow
                            // keeps A, later checks repeat this until new DATA arrives or state
                            // leaves OPEN.
                            if (lastValue?.body == currentValue.body) {
                                messageChannel.send(SocketUpdate(error = SocketAbortedException()))
                                webSocket.close(1000, "Connection closed")
                                // The new socket requests url as given, without buildRequest's
                                // rewriting, and reports to this same listener.
                                this@SocketListener.webSocket = socketOkHttpClient.newWebSocket(Request.Builder().apply {
                                    url(url)
                                }.build(), this@SocketListener)
                            } else {
                                lastValue = currentValue
                            }
                        }
                        delay(3000L)
                    }
                }
            }
            // Only the newest DATA message is kept, and the polling loop compares its body between
            // checks.
            ServerEventType.DATA -> messageFlow.value = message
        }
    }

    fun buildRequest() : Request {
        val graphqlSocketUrl = url.replace("http", "ws").let {
            if (!it.endsWith("graphql")) "${it}query" else it
        }
        return Request.Builder().apply {
            url(graphqlSocketUrl)
        }.build()
    }
}
