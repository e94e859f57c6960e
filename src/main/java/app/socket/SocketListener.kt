package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import com.google.android.gms.internal.measurement.l1_2
import com.google.android.gms.internal.measurement.v1_2
import jj.C_2
import jj.w0_2
import mj.q0_2
import tj.N_2
import tj.P_2
import tj.Q_2
import tj.W_2
import tj.e0_2
import z4.MessageType

/**
 * Listens on one socket session, forwarding frames to the network inspector and turning them into
 * channel updates and state changes.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class SocketListener(
    private val scope: C_2,
    private val commands: List<String>,
    private val socketOkHttpClient: N_2,
    private val url: String
) : l1_2() {
    private val reporter = NetworkEventReporterImpl.get()
    private var sendJob: w0_2? = null
    private val requestId = reporter.nextRequestId()
    /**
     * The socket opens as soon as the listener is built, with this listener receiving its
     * callbacks.
     */
    private var webSocket: e0_2 = socketOkHttpClient.c(buildRequest(), this)
    /**
     * Holds at most ten pending updates for the consumer.
     */
    val messageChannel = Nj.a_2.c<SocketUpdate>(10)
    /**
     * Starts in CONNECTING and becomes OPEN only once the open callback runs.
     */
    val state = q0_2.c(State.CONNECTING)
    val messageFlow = q0_2.c<Message?>(null)

    override fun b(webSocket: Gj.g_2, reason: String) {
        reporter.webSocketClosed(requestId)
        // The CLOSED state is set in its own coroutine, so it may land before or after the abort
        // update below.
        v1_2.P(scope) {
            v1_2.P(scope) { state.a(State.CLOSED) }
            // Once the channel is closed for sending, nothing more is pushed and the socket is not
            // closed again.
            if (!messageChannel.y()) {
                messageChannel.c(SocketUpdate(error = SocketAbortedException()))
                messageFlow.a(null)
                // Code 1000 is the normal-closure status code for WebSocket.
                webSocket.b(1000, null)
            }
        }
    }

    override fun c(webSocket: Gj.g_2, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        // Marks CLOSING only; CLOSED is set by the other close callback.
        v1_2.P(scope) { state.a(State.CLOSING) }
    }

    override fun d(webSocket: e0_2, t: Throwable) {
        reporter.webSocketFrameError(requestId, t.message)
        v1_2.P(scope) {
            // Errors go to consumers as updates rather than being thrown.
            messageChannel.c(SocketUpdate(error = t))
        }
    }

    override fun e(webSocket: Gj.g_2, bytes: Hj.l_2) {
        reporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.j()))
        // Binary frames go through the same text handling as text frames, using the bytes' string
        // form.
        v1_2.P(scope) { handleMessage(webSocket, bytes.toString()) }
    }

    override fun f(webSocket: Gj.g_2, text: String) {
        reporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
        v1_2.P(scope) { handleMessage(webSocket, text) }
    }

    override fun h(webSocket: Gj.g_2, response: W_2) {
        v1_2.P(scope) { state.a(State.OPEN) }
        reporter.webSocketCreated(requestId, webSocket.a.a.i)
    }

    suspend fun handleMessage(webSocket: e0_2, text: String) {
        Xj.c_2.a.a(text)
        val message = Message.fromString(text)
        when (message?.type) {
            // Each heartbeat answers with every command in order, logging each to the inspector
            // before sending.
            MessageType.HEARTBEAT -> commands.map {
                reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, it))
                webSocket.j(it)
            }
            // Updates are dropped instead of queued once the channel reports it cannot take more.
            MessageType.UPDATE -> if (!messageChannel.l()) {
                messageChannel.c(SocketUpdate(message))
            }
            MessageType.COMPLETE -> {
                // The watchdog runs only while the state stays OPEN; if the latest data body is
                // unchanged three seconds later, it reports an abort and opens a new socket.
                sendJob = v1_2.P(scope) {
                    // Reconnects when no new message arrived since the previous check
                    var lastValue: Message? = null
                    while (state.value == State.OPEN) {
                        val currentValue = messageFlow.value
                        if (currentValue != null) {
                            if (lastValue?.body == currentValue.body) {
                                messageChannel.c(SocketUpdate(error = SocketAbortedException()))
                                webSocket.b(1000, "Connection closed")
                                this@SocketListener.webSocket = socketOkHttpClient.c(P_2().apply {
                                    h(url)
                                }.b(), this@SocketListener)
                            } else {
                                lastValue = currentValue
                            }
                        }
                        lg.a_2.C(3000L)
                    }
                }
            }
            // The latest data message overwrites the previous one; the watchdog reads only this
            // value.
            MessageType.DATA -> messageFlow.a(message)
        }
    }

    fun buildRequest() : Q_2 {
        val graphqlSocketUrl = url.replace("http", "ws").let {
            if (!it.endsWith("graphql")) "${it}query" else it
        }
        return P_2().apply {
            h(graphqlSocketUrl)
        }.b()
    }
}
