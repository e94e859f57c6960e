package stubserver

import com.google.gson.JsonObject

/**
 * Stub of the rooms API's classwork and assignments (paths chosen from the names: the code names none).
 * Data: `assignments` (each with its `class_id` and `teacher_id`), `submissions` (a student's or a ward's work
 * on an assignment: `assignment_id`, `student_id`, its `user_id` and `post_id` as the history looks it up) and
 * `submission_histories` (a submission's entries, by `submission_id`). The member is the signed-in user, or the
 * ward the Lms-Ward-Id header names (one of the guardian's wards); a class not theirs is 404.
 * - `GET v1/classwork?filter=&class_code=&page_token=&page_size=`: a page of the class's assignments with the
 *   member's submission status (`items`, each `{id, type, content}`), newest first, with `prev_token` and
 *   `next_token` (the offsets of the pages before and after, "" at the ends). Filters: FILTER_CREATED all,
 *   FILTER_NOT_SUBMITTED not turned in, FILTER_NEEDS_REVIEW turned in and not yet reviewed, FILTER_REVIEWED graded.
 * - `GET v1/assignments/{assignment_id}`: the assignment (`data`) with its teacher and the member's submission.
 * - `GET v1/submissions/history?target_user_id=&user_role_id=&parent_post_id=`: the history of the submission
 *   of `user_role_id` (the member) on the assignment `parent_post_id`, oldest first (`submissionId`,
 *   `submissionHistories`).
 */
class AssignmentsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/v1/classwork") { call ->
            val code = call.query("class_code") ?: throw HttpError(400, "class_code is required")
            val klass = store.find("classes", "code", code) ?: throw HttpError(404, "no class $code")
            val member = member(call, klass.text("id").orEmpty())
            val filter = call.query("filter") ?: "FILTER_CREATED"
            val items = store.where("assignments", "class_id", klass.text("id"))
                .sortedByDescending { it.text("created_at") }
                .map { it to submissionOf(it.text("id").orEmpty(), member) }
                .filter { (_, s) ->
                    when (filter) {
                        "FILTER_NOT_SUBMITTED" -> s?.bool("turned_in") != true
                        "FILTER_NEEDS_REVIEW" -> s?.bool("needs_review") == true && s.bool("reviewed") != true
                        "FILTER_REVIEWED" -> s?.bool("reviewed") == true
                        else -> true
                    }
                }
            val offset = call.query("page_token")?.toIntOrNull() ?: 0
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = items.drop(offset).take(size).map { (a, s) ->
                mapOf("id" to a.text("id"), "type" to "assignment", "content" to classworkContent(a, s))
            }
            json(mapOf(
                "items" to page,
                "prev_token" to if (offset > 0) (offset - size).coerceAtLeast(0).toString() else "",
                "next_token" to if (offset + size < items.size) (offset + size).toString() else "",
            ))
        }
        routes.get("${WardsResource.BASE}/v1/assignments/{assignment_id}") { call ->
            val assignment = store.find("assignments", "id", call.param("assignment_id"))
                ?: throw HttpError(404, "no assignment ${call.param("assignment_id")}")
            val classId = assignment.text("class_id").orEmpty()
            val member = member(call, classId)
            json(mapOf("data" to assignmentOf(assignment, member)))
        }
        routes.get("${WardsResource.BASE}/v1/submissions/history") { call ->
            val postId = call.query("parent_post_id") ?: throw HttpError(400, "parent_post_id is required")
            val assignment = store.find("assignments", "id", postId) ?: throw HttpError(404, "no assignment $postId")
            val member = member(call, assignment.text("class_id").orEmpty())
            val owner = call.query("target_user_id")?.takeIf { it.isNotEmpty() } ?: call.query("user_role_id")
            if (owner != member) throw HttpError(404, "no submission of $owner for the user")
            val submission = submissionOf(postId, member) ?: throw HttpError(404, "no submission of $member on $postId")
            val entries = store.where("submission_histories", "submission_id", submission.text("id"))
                .sortedBy { it.text("createdAt") }
                .onEach { it.remove("submission_id") }
            json(mapOf("submissionId" to submission.text("id"), "submissionHistories" to entries))
        }
    }

    /** A classwork item's content: the assignment with the member's submission status. */
    private fun classworkContent(a: JsonObject, s: JsonObject?): Map<String, Any?> = mapOf(
        "id" to a.text("id"),
        "title" to a.text("title"),
        "description" to a.text("description"),
        "attachments" to a.get("attachments"),
        "topic" to a.text("topic"),
        "due_date" to a.text("due_at"),
        "points" to s?.text("grade").orEmpty(),
        "max_points" to a.text("points"),
        "categories" to a.get("categories"),
        "is_private" to a.bool("is_private"),
        "google_classroom_id" to a.text("google_classroom_id"),
        "url" to a.text("url"),
        "submission_status" to mapOf(
            "submission_id" to s?.text("id").orEmpty(),
            "reviewed" to (s?.bool("reviewed") == true),
            "needs_review" to (s?.bool("needs_review") == true),
            "submitted_at" to s?.text("turned_in_at").orEmpty(),
        ),
    )

    /** The assignment with its teacher, its class's name and the member's submission. */
    private fun assignmentOf(a: JsonObject, member: String): JsonObject {
        val teacher = store.find("teachers", "id", a.text("teacher_id"))?.apply { remove("class_ids") }
        val klass = store.find("classes", "id", a.text("class_id"))
        val submission = submissionOf(a.text("id").orEmpty(), member) ?: JsonObject()
        return a.deepCopy().apply {
            remove("teacher_id")
            add("teacher", teacher)
            addProperty("class_name", klass?.text("name"))
            add("submission", submission)
        }
    }

    private fun submissionOf(assignmentId: String, member: String): JsonObject? =
        store.all("submissions").firstOrNull { it.text("assignment_id") == assignmentId && it.text("student_id") == member }

    /** The member the call acts for, checked to be in the class. */
    private fun member(call: Call, classId: String): String {
        val user = store.userOf(call)
        val ward = call.request.getHeader("Lms-Ward-Id")?.takeIf { it.isNotEmpty() }
        if (ward != null && store.where("wards", "guardian_id", user.text("id")).none { it.text("id") == ward }) {
            throw HttpError(403, "ward $ward is not the user's")
        }
        val member = ward ?: user.text("id").orEmpty()
        store.find("classes", "id", classId)?.takeIf { c -> c.getAsJsonArray("member_ids").any { it.asString == member } }
            ?: throw HttpError(404, "no class $classId of the user")
        return member
    }

    private fun JsonObject.bool(field: String): Boolean? = get(field)?.takeIf { !it.isJsonNull }?.asBoolean
}
