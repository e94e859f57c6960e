/*
 * Serves a user's badge counts in a client through a GraphQL POST, and pushes each reset to the
 * realtime WebSocket subscriptions that name that user; those subscriptions sit in a shared list
 * that is read and changed under its own lock.
 */
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * The badges GraphQL API (AppSync: "https://appsync-api.app.example/graphql") and its realtime WebSocket
 * (the same URL as wss on appsync-realtime-api, as app.bindingadapters.TaggedHolder derives it).
 * `badges` holds one record per user and client: `badges` (count by badge type) and `total_badges`.
 * Query getUserBadges reads it; mutation resetBadgeCount zeroes one type and pushes the update to the
 * subscriptions of that user (messages connection_init/start/stop, answered ack/start_ack/data/complete).
 */
class BadgesResource(private val store: Store) : Resource {
    private class Subscription(val socket: WebSocket, val id: String, val variables: JsonObject)

    private val subscriptions = mutableListOf<Subscription>()

    override fun register(routes: Routes) {
        /**
         * No authorization header or key is checked, unlike AppSync, which refuses any request its
         * configured authorization mode does not allow.
         */
        routes.post("$API/graphql") { call ->
            val body = call.bodyObject
            val variables = body.getAsJsonObject("variables") ?: JsonObject()
            val userId = variables.text("user_id")
            val clientId = variables.text("client_id")
            when (val operation = body.text("operationName") ?: body.text("query")?.substringAfter('{')?.trim()?.substringBefore('(')) {
                "getUserBadgesQuery", "getUserBadges" ->
                    json(mapOf("data" to mapOf("getUserBadges" to badgesOf(userId, clientId))))
                "resetBadgeCount" -> {
                    val type = variables.text("badge_type")
                    val record = badgesOf(userId, clientId)
                    val updated = store.update("badges", { it.isOf(userId, clientId) }) {
                        it.getAsJsonObject("badges").addProperty(type, 0)
                        it.addProperty("total_badges", it.getAsJsonObject("badges").entrySet().sumOf { count -> count.value.asInt })
                    }!!
                    publish(updated)
                    json(mapOf("data" to mapOf("resetBadgeCount" to mapOf(
                        "badge_type" to type, "badges" to updated.get("badges"), "class_id" to variables.text("class_id"),
                        "client_id" to record.text("client_id"), "user_id" to record.text("user_id")))))
                }
                else -> json(mapOf("errors" to listOf(mapOf("message" to "unknown operation $operation"))), 400)
            }
        }
        routes.get("$REALTIME/graphql") { MockResponse().withWebSocketUpgrade(Realtime()) }
    }

    /** The user's badge record; one with no badges is made on first read. */
    private fun badgesOf(userId: String?, clientId: String?): JsonObject {
        if (userId == null || clientId == null) throw HttpError(400, "user_id and client_id are required")
        return store.all("badges").firstOrNull { it.isOf(userId, clientId) } ?: store.insert("badges", JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("client_id", clientId)
            add("class_id", null)
            add("badges", JsonObject())
            addProperty("total_badges", 0)
        })
    }

    private fun JsonObject.isOf(userId: String?, clientId: String?) = text("user_id") == userId && text("client_id") == clientId

    private fun publish(record: JsonObject) {
        val message = Store.gson.toJsonTree(mapOf("data" to mapOf("onUpdateUserBadges" to record)))
        synchronized(subscriptions) { subscriptions.filter { it.variables.text("user_id") == record.text("user_id") }.toList() }
            .forEach { it.socket.send(Store.gson.toJson(mapOf("type" to "data", "id" to it.id, "payload" to message))) }
    }

    private inner class Realtime : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            val id = message.text("id")
            // Only connection_init, start and stop get an answer here, and no keep-alive ("ka")
            // message is ever sent, unlike AppSync, which sends keep-alives periodically so the
            // client can detect a dead connection.
            when (message.text("type")) {
                "connection_init" ->
                    webSocket.send(Store.gson.toJson(mapOf("type" to "connection_ack", "payload" to mapOf("connectionTimeoutMs" to 300000))))
                "start" -> {
                    // AppSync sends the subscription request as a JSON string in payload.data
                    val request = message.getAsJsonObject("payload")?.text("data")?.let { JsonParser.parseString(it).asJsonObject }
                    val variables = request?.getAsJsonObject("variables") ?: JsonObject()
                    synchronized(subscriptions) { subscriptions += Subscription(webSocket, id.orEmpty(), variables) }
                    webSocket.send(Store.gson.toJson(mapOf("type" to "start_ack", "id" to id)))
                }
                "stop" -> {
                    synchronized(subscriptions) { subscriptions.removeAll { it.socket == webSocket && it.id == id } }
                    webSocket.send(Store.gson.toJson(mapOf("type" to "complete", "id" to id)))
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            drop(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            drop(webSocket)
        }

        private fun drop(webSocket: WebSocket) {
            synchronized(subscriptions) { subscriptions.removeAll { it.socket == webSocket } }
        }
    }

    companion object {
        const val API = "https://appsync-api.app.example"
        const val REALTIME = "https://appsync-realtime-api.app.example"
    }
}
