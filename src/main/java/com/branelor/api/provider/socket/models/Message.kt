package com.branelor.api.provider.socket.models

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import events.ServerEventType

/**
 * A text frame from the live-update socket: a JSON object whose "type" names the
 * [ServerEventType] (case-insensitively) and whose "body" is the payload, kept as JSON text.
 */
data class Message(
    val type: ServerEventType?,
    val body: String?,
) {
    companion object {

        /** The frame [text] as a Message; null when it is not a JSON object. An unknown type is null. */
        @JvmStatic
        fun parse(text: String): Message? {
            val json: JsonObject = try {
                JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: RuntimeException) {
                null
            } ?: return null
            val typeName = json.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val type = ServerEventType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) }
            val body = json.get("body")?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
            return Message(type, body)
        }

        @JvmStatic
        fun fromString(text: String): Message? = parse(text)
    }
}
