package stubserver

import com.google.gson.JsonObject

/**
 * A class's stream (`stream_posts`, each with its `class_id`): `v1/classes/{class_id}/stream` (a path
 * chosen from the names) answers a page of the class's posts, newest first (`created_at`), of one
 * `post_type` ("announcement" or "assignment"; all without it), `limit` posts from `offset`, with the
 * `next_offset` (null after the last), to a member of the class: the signed-in user, or the ward the
 * Lms-Ward-Id header names (one of the guardian's wards). `POST v1/classes/{class_id}/stream/seen`
 * (chosen from the names) marks the `announcement_ids` of its body seen. `v1/announcements/{announcement_id}`
 * (chosen from the names) answers one announcement with its `class_id` and `class_name`, and
 * `POST v1/posts/{post_id}/translate` (chosen from the names) a post translated into the body's
 * `language_to_translate` (a stand-in: the text marked with the language, as "[es] text"); both to a
 * member of the post's class.
 */
class StreamsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/v1/classes/{class_id}/stream") { call ->
            val classId = memberClass(call)
            val type = call.query("post_type")
            val posts = store.where("stream_posts", "class_id", classId)
                .filter { type == null || it.text("type") == type }
                .sortedByDescending { it.text("created_at") }
                .onEach { it.remove("class_id") }
            val offset = call.query("offset")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val next = (offset + limit).takeIf { it < posts.size }
            json(mapOf("data" to posts.drop(offset).take(limit), "next_offset" to next))
        }
        routes.post("${WardsResource.BASE}/v1/classes/{class_id}/stream/seen") { call ->
            val classId = memberClass(call)
            val ids = call.bodyObject.getAsJsonArray("announcement_ids")?.map { it.asString }
                ?: throw HttpError(400, "announcement_ids is required")
            ids.forEach { id ->
                store.update("stream_posts", { it.text("class_id") == classId && it.text("id") == id }) {
                    it.addProperty("seen_by_current_user", true)
                }
            }
            json(mapOf("data" to ids))
        }
        routes.get("${WardsResource.BASE}/v1/announcements/{announcement_id}") { call ->
            val post = memberPost(call, call.param("announcement_id"))
            if (post.text("type") != "announcement") throw HttpError(404, "no announcement ${post.text("id")}")
            val classId = post.text("class_id")
            json(mapOf("data" to post, "class_id" to classId, "class_name" to store.find("classes", "id", classId)?.text("name")))
        }
        routes.post("${WardsResource.BASE}/v1/posts/{post_id}/translate") { call ->
            val post = memberPost(call, call.param("post_id"))
            val language = call.bodyObject.text("language_to_translate")
            json(mapOf("streamId" to post.text("id"), "title" to "", "content" to "[$language] ${post.text("content")}"))
        }
    }

    /** The post of the call's path, of a class that has the user (or the ward the header names) as a member. */
    private fun memberPost(call: Call, id: String): JsonObject {
        val post = store.find("stream_posts", "id", id) ?: throw HttpError(404, "no post $id")
        memberClass(call, post.text("class_id").orEmpty())
        return post
    }

    /** The class of the call's path, checked to have the user (or the ward the header names) as a member. */
    private fun memberClass(call: Call, classId: String = call.param("class_id")): String {
        val user = store.userOf(call)
        val ward = call.request.getHeader("Lms-Ward-Id")?.takeIf { it.isNotEmpty() }
        if (ward != null && store.where("wards", "guardian_id", user.text("id")).none { it.text("id") == ward }) {
            throw HttpError(403, "ward $ward is not the user's")
        }
        val member = ward ?: user.text("id")
        store.find("classes", "id", classId)?.takeIf { c -> c.getAsJsonArray("member_ids").any { it.asString == member } }
            ?: throw HttpError(404, "no class $classId of the user")
        return classId
    }
}
