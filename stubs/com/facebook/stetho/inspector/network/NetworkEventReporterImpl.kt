// Stands in for com.facebook.stetho.inspector.network.NetworkEventReporterImpl of Stetho (not
// served by the registry). With no inspector attached, reported frames are dropped, as Stetho
// does when no debugger is connected.
package com.facebook.stetho.inspector.network

import java.util.concurrent.atomic.AtomicInteger

class NetworkEventReporterImpl private constructor() {
    private val nextRequestId = AtomicInteger(0)

    /** A new id for a request or socket, unique within the process. */
    fun nextRequestId(): String = nextRequestId.getAndIncrement().toString()

    fun webSocketCreated(requestId: String, url: String) {
    }

    fun webSocketClosed(requestId: String) {
    }

    fun webSocketFrameError(requestId: String, errorMessage: String?) {
    }


    fun isEnabled(): Boolean = false

    fun webSocketFrameSent(frame: InspectorWebSocketFrame) {
    }

    fun webSocketFrameReceived(frame: InspectorWebSocketFrame) {
    }

    companion object {
        private val INSTANCE = NetworkEventReporterImpl()

        @JvmStatic
        fun get(): NetworkEventReporterImpl = INSTANCE
    }
}
