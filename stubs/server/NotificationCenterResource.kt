package stubserver

import com.google.gson.JsonObject

/**
 * The notification center of a guardian on the rooms API (paths chosen from the names):
 * `api/v1/notification_center/announcements` lists the announcements (`stream_posts` of type
 * announcement) of the classes of the guardian's wards, `api/v1/notification_center/messages` the
 * chat threads (`chat_threads`, each with its `ward_ids`) about those wards; a guardian sees their
 * wards' items only, of the client the `client` URN names. Newest first (`publishedAt` the time since, "N hours ago"), `page_size` items from the
 * offset `page_token`, with the `nextPageToken` ("" after the last); `filter=ACTIVITY_FILTER_UNREAD`
 * lists the unread only; `pageInfo` has the totals and the `unreadCount` of the whole list. An
 * announcement is read once its class's `stream/seen` route (StreamsResource) marks it seen.
 */
class NotificationCenterResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/api/v1/notification_center/announcements") { call ->
            val wards = wardsOf(call)
            val items = store.all("stream_posts").filter { it.text("type") == "announcement" }.sortedByDescending { it.text("created_at") }.mapNotNull { post ->
                val classOf = store.find("classes", "id", post.text("class_id")) ?: return@mapNotNull null
                val members = classOf.getAsJsonArray("member_ids").map { it.asString }
                val its = wards.filter { it.text("id") in members }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val author = post.getAsJsonObject("author")
                mapOf(
                    "id" to post.text("id"), "classId" to classOf.text("id"), "className" to classOf.text("name"),
                    "content" to post.text("content"),
                    "author" to person("", author.text("first_name"), author.text("last_name"), author.text("avatar_url")),
                    "wards" to its.map { person(it.text("id").orEmpty(), it.text("first_name"), it.text("last_name"), null) },
                    "seen" to (post.get("seen_by_current_user")?.asBoolean ?: false),
                    "attachmentCount" to (post.getAsJsonArray("attachments")?.size() ?: 0),
                    "publishedAt" to timeAgo(post.text("created_at")),
                )
            }
            json(page(call, "announcements", items))
        }
        routes.get("${WardsResource.BASE}/api/v1/notification_center/messages") { call ->
            val wards = wardsOf(call).associateBy { it.text("id") }
            val items = store.all("chat_threads").sortedByDescending { it.text("created_at") }.mapNotNull { thread ->
                val its = thread.getAsJsonArray("ward_ids").mapNotNull { wards[it.asString] }.takeIf { it.isNotEmpty() }
                    ?: return@mapNotNull null
                val classOf = store.find("classes", "id", thread.text("class_id"))
                val author = thread.getAsJsonObject("author")
                mapOf(
                    "chatThreadId" to thread.text("id"), "classId" to thread.text("class_id"), "className" to classOf?.text("name"),
                    "content" to thread.text("content"),
                    "author" to person(author.text("user_id").orEmpty(), author.text("first_name"), author.text("last_name"), author.text("avatar_url")),
                    "wards" to its.map { person(it.text("id").orEmpty(), it.text("first_name"), it.text("last_name"), null) },
                    "threadParticipants" to thread.getAsJsonArray("participants").map { it.asJsonObject }
                        .map { person(it.text("user_id").orEmpty(), it.text("first_name"), it.text("last_name"), null) },
                    "seen" to (thread.get("seen")?.asBoolean ?: false),
                    "attachmentCount" to 0,
                    "publishedAt" to timeAgo(thread.text("created_at")),
                    "unreadCount" to thread.text("unread_count"),
                )
            }
            json(page(call, "messages", items))
        }
    }

    /** The signed-in guardian's wards in the client that the call's `client` URN names. */
    private fun wardsOf(call: Call): List<JsonObject> {
        val user = store.userOf(call)
        val client = call.query("client")?.substringAfterLast(':') ?: throw HttpError(400, "client is required")
        return store.where("wards", "guardian_id", user.text("id")).filter { it.text("client_id") == client }
    }

    /** The time since [createdAt] as the rows show it: "N minutes|hours|days ago". */
    private fun timeAgo(createdAt: String?): String {
        val minutes = java.time.Duration.between(java.time.Instant.parse(createdAt), java.time.Instant.now()).toMinutes().coerceAtLeast(0)
        val (count, unit) = when {
            minutes < 60 -> minutes to "minute"
            minutes < 24 * 60 -> minutes / 60 to "hour"
            else -> minutes / (24 * 60) to "day"
        }
        return "$count $unit${if (count == 1L) "" else "s"} ago"
    }

    private fun person(id: String, first: String?, last: String?, avatar: String?) =
        mapOf("userId" to id, "firstName" to first, "lastName" to last, "avatarUrl" to avatar)

    /** One page of [items] (newest first) under [name], with the list's totals and unread count. */
    private fun page(call: Call, name: String, items: List<Map<String, Any?>>): Map<String, Any?> {
        val unread = items.count { it["seen"] != true }
        val listed = items.filter { call.query("filter") != "ACTIVITY_FILTER_UNREAD" || it["seen"] != true }
        val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val offset = call.query("page_token")?.toIntOrNull() ?: 0
        val next = (offset + size).takeIf { it < listed.size }?.toString().orEmpty()
        return mapOf(
            name to listed.drop(offset).take(size), "nextPageToken" to next, "previousPageToken" to "",
            "pageInfo" to mapOf("totalPages" to (listed.size + size - 1) / size, "totalItems" to listed.size, "unreadCount" to unread),
        )
    }
}
