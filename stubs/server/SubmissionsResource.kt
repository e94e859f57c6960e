package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Stub of the rooms API's submission write (path chosen from the names: the code names none), on the
 * seeded `submissions` that AssignmentsResource reads.
 * - `PUT v1/submissions/{submission_id}` (body `UpdateSubmissionContentDTO`: `submission_id`, `content`,
 *   `attachment_ids`): the signed-in student's submission takes the response and the attachments (each id an
 *   attachment the user uploaded through AttachmentsResource, or a web address, stored as a link) and is turned
 *   in: `turned_in`, status and state `turned_in`, `needs_review`, `turned_in_at` now. Another's submission
 *   is 404; an id that is neither is 400. Answers the submission.
 */
class SubmissionsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.put("${WardsResource.BASE}/v1/submissions/{submission_id}") { call ->
            val user = store.userOf(call)
            val id = call.param("submission_id")
            val submission = store.find("submissions", "id", id)
                ?.takeIf { it.text("student_id") == user.text("id") }
                ?: throw HttpError(404, "no submission $id of the user")
            val body = call.bodyObject
            val attachments = JsonArray()
            body.getAsJsonArray("attachment_ids")?.forEach { element ->
                val attachmentId = element.asString
                val uploaded = store.find("attachments", "id", attachmentId)?.takeIf { it.text("owner_id") == user.text("id") }
                attachments.add(JsonObject().apply {
                    when {
                        uploaded != null -> {
                            addProperty("id", attachmentId)
                            addProperty("public_url", uploaded.text("public_url"))
                            addProperty("fileName", uploaded.text("file_name"))
                            addProperty("mime_type", uploaded.text("mime_type"))
                        }
                        attachmentId.startsWith("http://") || attachmentId.startsWith("https://") -> {
                            addProperty("id", attachmentId)
                            addProperty("public_url", attachmentId)
                            addProperty("fileName", attachmentId)
                            addProperty("mime_type", "LINK")
                        }
                        else -> throw HttpError(400, "no attachment $attachmentId of the user")
                    }
                    addProperty("isFlagged", false)
                })
            }
            val now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
            val updated = store.update("submissions", "id", submission.text("id")) {
                it.addProperty("status", "turned_in")
                it.addProperty("state", "turned_in")
                it.addProperty("turned_in", true)
                it.addProperty("needs_review", true)
                it.addProperty("turned_in_at", now)
                val content = it.getAsJsonObject("content") ?: JsonObject().also { c -> it.add("content", c) }
                content.addProperty("body", body.text("content").orEmpty())
                content.addProperty("status", "turned_in")
                content.addProperty("updated_at", now)
                if (content.text("created_at").isNullOrEmpty()) content.addProperty("created_at", now)
                content.add("attachments", attachments)
            }
            json(updated)
        }
    }
}
