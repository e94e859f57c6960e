package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The chat service (`chat-api`, the `chat_url` of `chat_configs`), for the user its `user_id` names
 * (the signed-in user when the call carries a token). Paths of a class chosen from the names:
 * `v1/classes/{class_id}/threads` answers a page of the class's threads (`chat_threads`) that the
 * user sees: those they take part in (`participants`) and, for a guardian, those about her wards
 * (`ward_ids`), newest first, `page_size` from the offset `page_token`, with the `next_page_token`
 * ("" after the last); each with its `unread_count` (0 once `seen`) and its `last_message` (the
 * thread's `content`, `author` and `created_at`). `v1/classes/{class_id}/unread_count` sums those
 * counts. `POST v1/threads/{thread_id}/read` marks a thread seen. `v1/threads/{thread_id}/messages`
 * answers its messages (`chat_messages`) newest first, `page_size` from `starting_message_id`, with
 * the `next_message_id`; `POST v1/threads/{thread_id}/messages` (body `content`) stores a message of
 * the user (with its `attachments`, the user's uploaded files; a blank `content` only with files) under its
 * `delivery_id` (the id the app made for it; sent again, the stored one answers) and makes it the thread's
 * newest. `GET v1/messages/{message_id}/translation?language` answers a stand-in `translated_text`: the
 * message's text marked "[translated] ", not translated. `POST v1/messages/{message_id}/flags` (body `user_id`,
 * `reason_type`, `text`; path chosen from the names) stores a report of a member of the message's
 * thread in the message's `flags` and marks it `is_flagged`; a second report by the same user answers
 * 409. `DELETE v1/flags/{flag_id}` withdraws a flag (its reporter only), `DELETE v1/messages/{message_id}`
 * deletes a message (its author only, and not once read: 409); `v1/messages/{message_id}/flags` answers those who
 * flagged it (paths chosen from the names). A page of messages gives each its readers (`read_by`, with `last_read_at`
 * and `participant_type`).
 * `GET v1/threads/{thread_id}` answers the thread with the user's `translate_messages`, which
 * `PUT v1/threads/{thread_id}/participants/{user_id}` sets (paths chosen from the names); the messages'
 * `filter` MESSAGES_FILTER_ATTACHMENTS keeps those with `attachments`.
 * A seeded message attachment's file is served at its `url` on the files host (`https://files.app.example/chat/{name}`),
 * its `content` as the body, with its `mime_type` (404 for a name no attachment with content has).
 * The new message (paths chosen from the names; a chat is a class): `GET v1/chats/{chat_id}/participants`
 * answers the class's people (its `teachers`, its member users, its wards' guardians) with their
 * `participant_type`; `POST v1/threads/find` (body `chat_id`, `current_user_id`, `user_ids`) answers the class's
 * thread whose members are exactly that user and those users, or 404 with code 5 in its body; `POST v1/threads` (body `chat_id`,
 * `user_ids`, the signed-in user among them) creates the thread of those users, or answers the one there is (not a
 * second).
 *
 * The chat socket (`ws_chat_url`, `wss://chat-api.services.app.example/cable`): on connect the server sends
 * `{"type":"open"}`, the client answers `{"command":"subscribe","identifier":"<JSON with thread_id, user_id>"}`
 * (a user who does not see the thread is not subscribed) and `unsubscribe` with the same identifier; a message
 * stored by the send is pushed to the thread's other subscribed members as `{"type":"update","identifier",
 * "body":<the message>}`.
 */
class ChatResource(private val store: Store) : Resource {
    private class Subscription(val socket: WebSocket, val identifier: String, val threadId: String?, val userId: String?)

    private val subscriptions = mutableListOf<Subscription>()

    /** The users subscribed to thread [threadId] on the chat socket. */
    fun subscribed(threadId: String): List<String?> = synchronized(subscriptions) { subscriptions.filter { it.threadId == threadId }.map { it.userId } }

    override fun register(routes: Routes) {
        routes.get("$BASE/cable") { MockResponse().withWebSocketUpgrade(Cable()) }
        routes.get("$BASE/v1/classes/{class_id}/threads") { call ->
            val threads = visibleThreads(call)
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val offset = call.query("page_token")?.toIntOrNull() ?: 0
            val next = (offset + size).takeIf { it < threads.size }?.toString().orEmpty()
            json(mapOf("threads" to threads.drop(offset).take(size).map { threadOf(it) }, "next_page_token" to next))
        }
        routes.get("$BASE/v1/classes/{class_id}/unread_count") { call ->
            json(mapOf("unread_count" to visibleThreads(call).sumOf { unreadOf(it) }))
        }
        routes.post("$BASE/v1/threads/{thread_id}/read") { call ->
            thread(call)
            store.update("chat_threads", "id", call.param("thread_id")) {
                it.addProperty("seen", true)
                it.addProperty("unread_count", "0")
            }
            json(mapOf("thread_id" to call.param("thread_id")))
        }
        routes.get("$BASE/v1/threads/{thread_id}/messages") { call ->
            thread(call)
            val messages = store.where("chat_messages", "chat_thread_id", call.param("thread_id"))
                .sortedByDescending { it.text("created_at") }
                .filter { call.query("filter") != "MESSAGES_FILTER_ATTACHMENTS" || (it.getAsJsonArray("attachments")?.size() ?: 0) > 0 }
            val start = call.query("starting_message_id")?.takeIf { it.isNotEmpty() }
                ?.let { id -> messages.indexOfFirst { it.text("id") == id }.coerceAtLeast(0) } ?: 0
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val next = messages.getOrNull(start + size)?.text("id").orEmpty()
            // each message with its readers (`read_by`, each with `last_read_at`), typed as members are
            val page = messages.drop(start).take(size).map { m ->
                m.apply { getAsJsonArray("read_by")?.let { readers -> add("read_by", JsonArray().apply { readers.forEach { add(typed(it.asJsonObject)) } }) } }
            }
            json(mapOf("messages" to page, "next_message_id" to next))
        }
        routes.post("$BASE/v1/threads/{thread_id}/messages") { call ->
            val (thread, user) = thread(call)
            // The message's files: attachments the user created and uploaded (AttachmentsResource, `v1/chat_threads/attachments`).
            val attachments = JsonArray().apply {
                call.bodyObject.getAsJsonArray("attachments")?.map { it.asJsonObject }?.forEach { a ->
                    val record = store.find("attachments", "id", a.text("id"))?.takeIf { it.text("owner_id") == user && it.get("uploaded").asBoolean }
                        ?: throw HttpError(400, "no uploaded attachment ${a.text("id")} of the user")
                    add(JsonObject().apply {
                        addProperty("id", record.text("id")); addProperty("file_name", record.text("file_name"))
                        addProperty("mime_type", record.text("mime_type")); addProperty("url", record.text("public_url"))
                    })
                }
            }
            val content = call.bodyObject.get("content")?.asString?.takeIf { it.isNotBlank() || attachments.size() > 0 }
                ?: throw HttpError(400, "content is required")
            val profile = store.find("profiles", "user_id", user)
            val author = thread.getAsJsonArray("participants").map { it.asJsonObject }.firstOrNull { it.text("user_id") == user }
                ?: JsonObject().apply { addProperty("user_id", user); addProperty("first_name", profile?.text("email")) }
            // The message is kept under the id the app made for it (its `delivery_id`); sent again, it is not stored twice.
            val deliveryId = call.bodyObject.get("delivery_id")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
            deliveryId?.let { id -> store.find("chat_messages", "id", id) }?.let { return@post json(it) }
            val createdAt = java.time.Instant.now().toString()
            val message = store.insert("chat_messages", JsonObject().apply {
                addProperty("id", deliveryId ?: "cm-${System.nanoTime()}")
                addProperty("delivery_id", call.bodyObject.get("delivery_id")?.asString)
                addProperty("chat_thread_id", thread.text("id"))
                addProperty("created_at", createdAt)
                add("created_by", author)
                addProperty("content", content)
                addProperty("is_flagged", false)
                add("attachments", attachments)
            })
            store.update("chat_threads", "id", thread.text("id")) {
                it.addProperty("content", content)
                it.addProperty("created_at", createdAt)
                it.add("author", author)
            }
            synchronized(subscriptions) { subscriptions.filter { it.threadId == thread.text("id") && it.userId != user && it.userId?.let { u -> sees(u, thread) } == true }.toList() }
                .forEach { it.socket.send(Store.gson.toJson(mapOf("type" to "update", "identifier" to it.identifier, "body" to message))) }
            json(message)
        }
        routes.post("$BASE/v1/messages/{message_id}/flags") { call ->
            val userId = userOf(call)
            val message = store.find("chat_messages", "id", call.param("message_id"))
                ?.takeIf { m -> store.find("chat_threads", "id", m.text("chat_thread_id"))
                    ?.getAsJsonArray("participants")?.any { it.asJsonObject.text("user_id") == userId } == true }
                ?: throw HttpError(404, "no message ${call.param("message_id")} in a thread of the user")
            val reason = call.bodyObject.get("reason_type")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
                ?: throw HttpError(400, "reason_type is required")
            val flags = message.getAsJsonArray("flags") ?: JsonArray()
            if (flags.any { it.asJsonObject.text("user_id") == userId }) throw HttpError(409, "message already reported by the user")
            json(store.update("chat_messages", "id", message.text("id")) {
                it.add("flags", flags.deepCopy().apply {
                    add(JsonObject().apply {
                        addProperty("id", "mf-${System.nanoTime()}")
                        addProperty("user_id", userId)
                        addProperty("reason_type", reason)
                        addProperty("text", call.bodyObject.get("text")?.takeIf { t -> !t.isJsonNull }?.asString.orEmpty())
                        addProperty("created_at", java.time.Instant.now().toString())
                    })
                })
                it.addProperty("is_flagged", true)
            })
        }
        // The thread screen's sheets and the message details (paths chosen from the names).
        routes.delete("$BASE/v1/flags/{flag_id}") { call ->
            val userId = userOf(call)
            val message = store.all("chat_messages").firstOrNull { m ->
                (m.getAsJsonArray("flags") ?: JsonArray()).any { it.asJsonObject.text("id") == call.param("flag_id") }
            } ?: throw HttpError(404, "no flag ${call.param("flag_id")}")
            val flags = message.getAsJsonArray("flags")
            if (flags.first { it.asJsonObject.text("id") == call.param("flag_id") }.asJsonObject.text("user_id") != userId) {
                throw HttpError(403, "only its reporter removes a flag")
            }
            val left = JsonArray().apply { flags.filter { it.asJsonObject.text("id") != call.param("flag_id") }.forEach { add(it) } }
            json(store.update("chat_messages", "id", message.text("id")) {
                it.add("flags", left)
                it.addProperty("is_flagged", left.size() > 0)
            })
        }
        routes.delete("$BASE/v1/messages/{message_id}") { call ->
            val (message, userId) = memberMessage(call)
            if (message.getAsJsonObject("created_by")?.text("user_id") != userId) throw HttpError(403, "only its author deletes a message")
            if ((message.getAsJsonArray("read_by")?.size() ?: 0) > 0) throw HttpError(409, "a message that was read is not deleted")
            store.remove("chat_messages", "id", message.text("id"))
            json(mapOf("id" to message.text("id")))
        }
        // A stand-in translation: the text marked, not translated. The call names no user; with a token, the message is in a thread of its user.
        routes.get("$BASE/v1/messages/{message_id}/translation") { call ->
            val userId = call.token?.let { store.userOf(call).text("id") }
            val message = store.find("chat_messages", "id", call.param("message_id"))
                ?.takeIf { m -> userId == null || store.find("chat_threads", "id", m.text("chat_thread_id"))?.let { sees(userId, it) } == true }
                ?: throw HttpError(404, "no message ${call.param("message_id")} in a thread of the user")
            call.query("language")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "language is required")
            json(mapOf("translated_text" to "[translated] ${message.text("content")}"))
        }
        routes.get("$BASE/v1/messages/{message_id}/flags") { call ->
            val message = memberMessage(call).first
            val members = store.find("chat_threads", "id", message.text("chat_thread_id"))!!.getAsJsonArray("participants")
            json(mapOf("participants" to (message.getAsJsonArray("flags") ?: JsonArray()).mapNotNull { flag ->
                members.map { it.asJsonObject }.firstOrNull { it.text("user_id") == flag.asJsonObject.text("user_id") }?.let { typed(it) }
            }))
        }
        // A message attachment's file (its seeded `url` on the files host, its `content`), as the download fetches it.
        routes.get("$FILES/chat/{name}") { call ->
            val attachment = store.all("chat_messages").flatMap { it.getAsJsonArray("attachments")?.map { a -> a.asJsonObject }.orEmpty() }
                .firstOrNull { it.text("url") == "$FILES/chat/${call.param("name")}" && it.has("content") }
                ?: throw HttpError(404, "no file ${call.param("name")}")
            MockResponse().setHeader("Content-Type", attachment.text("mime_type") ?: "application/octet-stream")
                .setBody(Buffer().writeUtf8(attachment.text("content")!!))
        }
        routes.get("$BASE/v1/threads/{thread_id}") { call ->
            val (thread, user) = thread(call)
            json(threadOf(thread) + ("translate_messages" to (participantOf(thread, user)?.get("translate_messages")?.asBoolean == true)))
        }
        routes.get("$BASE/v1/chats/{chat_id}/participants") { call ->
            userOf(call)
            json(mapOf("participants" to people(call.param("chat_id"))))
        }
        routes.post("$BASE/v1/threads/find") { call ->
            val user = call.bodyObject.get("current_user_id")?.asString.orEmpty()
            if (call.token != null && store.userOf(call).text("id") != user) throw HttpError(403, "user $user is not the signed-in user")
            // Not found: a 404 whose error body carries the code 5 (not found) that the app reads (FindChatThreadSuspend).
            json(threadOf(among(call, user) ?: return@post json(mapOf("code" to 5, "message" to "no thread among the users"), 404)))
        }
        routes.post("$BASE/v1/threads") { call ->
            val thread = among(call, null) ?: run {
                val chatId = call.bodyObject.get("chat_id")?.asString ?: throw HttpError(400, "chat_id is required")
                val people = people(chatId) + members(call).flatMap { chatThreadMembers(it) }
                store.insert("chat_threads", JsonObject().apply {
                    addProperty("id", "ct-${System.nanoTime()}")
                    addProperty("class_id", chatId)
                    addProperty("created_at", java.time.Instant.now().toString())
                    add("participants", JsonArray().apply {
                        members(call).distinct().forEach { id ->
                            add(people.firstOrNull { it.text("user_id") == id }?.let { p -> JsonObject().apply {
                                listOf("user_id", "first_name", "last_name").forEach { f -> add(f, p.get(f)) }
                            } } ?: throw HttpError(404, "user $id is not in class $chatId"))
                        }
                    })
                    addProperty("seen", true)
                    addProperty("unread_count", "0")
                })
            }
            json(threadOf(thread))
        }
        routes.put("$BASE/v1/threads/{thread_id}/participants/{user_id}") { call ->
            val user = call.param("user_id")
            if (call.token != null && store.userOf(call).text("id") != user) throw HttpError(403, "user $user is not the signed-in user")
            val thread = store.find("chat_threads", "id", call.param("thread_id"))
                ?: throw HttpError(404, "no thread ${call.param("thread_id")}")
            val translate = call.bodyObject.get("translate_messages")?.asBoolean ?: throw HttpError(400, "translate_messages is required")
            participantOf(thread, user) ?: throw HttpError(404, "user $user is not a member of the thread")
            val updated = store.update("chat_threads", "id", thread.text("id")) { t ->
                participantOf(t, user)!!.addProperty("translate_messages", translate)
            }!!
            json(participantOf(updated, user))
        }
    }

    /** The body's `user_ids`. */
    private fun members(call: Call): List<String> =
        (call.bodyObject.getAsJsonArray("user_ids") ?: throw HttpError(400, "user_ids is required")).map { it.asString }

    /** The thread of the body's `chat_id` whose members are exactly [user] (if any) and the body's `user_ids`. */
    private fun among(call: Call, user: String?): JsonObject? {
        val wanted = (members(call) + listOfNotNull(user)).toSet()
        return store.where("chat_threads", "class_id", call.bodyObject.get("chat_id")?.asString)
            .firstOrNull { t -> t.getAsJsonArray("participants").map { it.asJsonObject.text("user_id") }.toSet() == wanted }
    }

    /** [user] as the seeded threads name them (a member of any thread), or by the profile's email. */
    private fun chatThreadMembers(user: String): List<JsonObject> =
        store.all("chat_threads").flatMap { t -> t.getAsJsonArray("participants").map { it.asJsonObject } }
            .filter { it.text("user_id") == user }.take(1).ifEmpty {
                listOf(JsonObject().apply { addProperty("user_id", user); addProperty("first_name", store.find("profiles", "user_id", user)?.text("email")) })
            }

    /** Class [classId]'s people, with their `participant_type`: its teachers, its member users, its wards' guardians. */
    private fun people(classId: String): List<JsonObject> {
        val members = store.find("classes", "id", classId)?.getAsJsonArray("member_ids")?.map { it.asString }
            ?: throw HttpError(404, "no class $classId")
        val teachers = store.all("teachers").filter { t -> t.getAsJsonArray("class_ids").any { it.asString == classId } }
            .map { t -> JsonObject().apply {
                addProperty("user_id", t.text("id")); listOf("first_name", "last_name", "email", "avatar_url").forEach { add(it, t.get(it)) }
            } }
        val users = (members.filter { store.find("users", "id", it) != null } +
            store.all("wards").filter { it.text("id") in members }.mapNotNull { it.text("guardian_id") }).distinct()
        return (teachers + users.flatMap { chatThreadMembers(it) }).map { typed(it) }
    }

    /** [member] with its `participant_type`: staff (a teacher), guardian (with wards), else student. */
    private fun typed(member: JsonObject): JsonObject = member.deepCopy().apply {
        val userId = text("user_id")
        addProperty("participant_type", when {
            store.find("teachers", "id", userId) != null -> "PARTICIPANT_TYPE_STAFF"
            store.where("wards", "guardian_id", userId).isNotEmpty() -> "PARTICIPANT_TYPE_GUARDIAN"
            else -> "PARTICIPANT_TYPE_STUDENT"
        })
    }

    /** The call's `message_id` in a thread its user takes part in, and that user. */
    private fun memberMessage(call: Call): Pair<JsonObject, String> {
        val userId = userOf(call)
        val message = store.find("chat_messages", "id", call.param("message_id"))
            ?.takeIf { m -> store.find("chat_threads", "id", m.text("chat_thread_id"))
                ?.getAsJsonArray("participants")?.any { it.asJsonObject.text("user_id") == userId } == true }
            ?: throw HttpError(404, "no message ${call.param("message_id")} in a thread of the user")
        return message to userId
    }

    private fun participantOf(thread: JsonObject, userId: String): JsonObject? =
        thread.getAsJsonArray("participants").map { it.asJsonObject }.firstOrNull { it.text("user_id") == userId }

    /** The user the call names (`user_id`); with a token, it must be the signed-in user. */
    private fun userOf(call: Call): String {
        val userId = call.query("user_id") ?: call.bodyObject.get("user_id")?.asString ?: throw HttpError(400, "user_id is required")
        if (call.token != null && store.userOf(call).text("id") != userId) throw HttpError(403, "user $userId is not the signed-in user")
        return userId
    }

    /** Whether [userId] sees [thread]: they take part in it, or it is about one of their wards. */
    private fun sees(userId: String, thread: JsonObject): Boolean {
        val wards = store.where("wards", "guardian_id", userId).mapNotNull { it.text("id") }
        return thread.getAsJsonArray("participants").any { it.asJsonObject.text("user_id") == userId } ||
            (thread.getAsJsonArray("ward_ids") ?: JsonArray()).any { it.asString in wards }
    }

    private fun visibleThreads(call: Call): List<JsonObject> {
        val userId = userOf(call)
        return store.where("chat_threads", "class_id", call.param("class_id")).filter { sees(userId, it) }
            .sortedByDescending { it.text("created_at") }
    }

    /** The thread of the call's `thread_id` that its user sees, and that user. */
    private fun thread(call: Call): Pair<JsonObject, String> {
        val userId = userOf(call)
        val thread = store.find("chat_threads", "id", call.param("thread_id"))?.takeIf { sees(userId, it) }
            ?: throw HttpError(404, "no thread ${call.param("thread_id")} of the user")
        return thread to userId
    }

    private fun unreadOf(thread: JsonObject): Int =
        if (thread.get("seen")?.asBoolean == true) 0 else thread.text("unread_count")?.toIntOrNull() ?: 0

    private fun threadOf(thread: JsonObject): Map<String, Any?> = mapOf(
        "id" to thread.text("id"), "name" to thread.text("name"), "type" to "THREAD_TYPE_DEFAULT",
        "created_at" to thread.text("created_at"), "updated_at" to thread.text("created_at"),
        "unread_count" to unreadOf(thread), "participants" to thread.getAsJsonArray("participants"),
        "last_message" to mapOf(
            "chat_thread_id" to thread.text("id"), "created_at" to thread.text("created_at"),
            "created_by" to thread.getAsJsonObject("author"), "content" to thread.text("content"),
        ),
    )

    private inner class Cable : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send(Store.gson.toJson(mapOf("type" to "open")))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val command = JsonParser.parseString(text).asJsonObject
            val identifier = command.text("identifier") ?: return
            val channel = JsonParser.parseString(identifier).asJsonObject
            val (threadId, userId) = channel.text("thread_id") to channel.text("user_id")
            when (command.text("command")) {
                "subscribe" -> if (userId != null && store.find("chat_threads", "id", threadId)?.let { sees(userId, it) } == true)
                    synchronized(subscriptions) { subscriptions += Subscription(webSocket, identifier, threadId, userId) }
                "unsubscribe" -> synchronized(subscriptions) { subscriptions.removeAll { it.socket == webSocket && it.identifier == identifier } }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            drop(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

        private fun drop(webSocket: WebSocket) {
            synchronized(subscriptions) { subscriptions.removeAll { it.socket == webSocket } }
        }
    }

    companion object {
        const val BASE = "https://chat-api.services.app.example"

        /** The host of the seeded messages' files. */
        const val FILES = "https://files.app.example"
    }
}
