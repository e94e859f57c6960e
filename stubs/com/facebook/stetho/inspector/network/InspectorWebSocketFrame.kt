// Stands in for Stetho's web-socket frame types (com.facebook.stetho.inspector.network, not
// served by the registry): a frame of a socket identified by its request id.
package com.facebook.stetho.inspector.network

interface InspectorWebSocketFrame {
    fun requestId(): String
    fun payloadData(): String
}

class SimpleTextInspectorWebSocketFrame(private val requestId: String, private val payload: String) :
    InspectorWebSocketFrame {
    override fun requestId(): String = requestId
    override fun payloadData(): String = payload
}

class SimpleBinaryInspectorWebSocketFrame(private val requestId: String, private val payload: ByteArray) :
    InspectorWebSocketFrame {
    override fun requestId(): String = requestId
    override fun payloadData(): String = String(payload, Charsets.ISO_8859_1)
}
