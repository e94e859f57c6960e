// Stands in for com.facebook.stetho.inspector.network.NetworkEventReporterImpl of Stetho (not
// served by the registry). With no inspector attached, reported frames are dropped, as Stetho
// does when no debugger is connected.
package com.facebook.stetho.inspector.network

class NetworkEventReporterImpl private constructor() {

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
