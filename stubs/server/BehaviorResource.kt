package stubserver

import com.google.gson.JsonObject

/**
 * The behavior (PBIS) service (PbisApi on the rooms API, paths chosen here as the code names none), from the seeded
 * `behavior_incentives` and `behavior_notes`, each of a student (`student_id`) in a class (`class_id`):
 * `v1/classes/{class_id}/students/{student_id}/incentives` answers the student's incentives in the class as
 * `positive_incentives`, `negative_incentives` and `reward_incentives` (by their `type`: positive, negative,
 * reward), to the student or their guardian while the student is a member of the class (else 404);
 * `v1/classes/{class_id}/students/{student_id}/notes` answers the teachers' notes about the student, each with its
 * author (a teacher of the class), to the student's guardian only (the student and others: 403).
 */
class BehaviorResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${ClassesResource.BASE}/v1/classes/{class_id}/students/{student_id}/incentives") { call ->
            val (classId, studentId) = studentOf(call, guardianOnly = false)
            val incentives = store.where("behavior_incentives", "class_id", classId).filter { it.text("student_id") == studentId }
            fun of(type: String) = incentives.filter { it.text("type") == type }.map { it.apply { remove("class_id"); remove("student_id") } }
            json(mapOf(
                "positive_incentives" to of("positive"),
                "negative_incentives" to of("negative"),
                "reward_incentives" to of("reward"),
            ))
        }
        routes.get("${ClassesResource.BASE}/v1/classes/{class_id}/students/{student_id}/notes") { call ->
            val (classId, studentId) = studentOf(call, guardianOnly = true)
            json(store.where("behavior_notes", "class_id", classId).filter { it.text("student_id") == studentId }.map { note ->
                val author = store.find("teachers", "id", note.text("author_id"))
                JsonObject().apply {
                    listOf("id", "title", "text", "created_at", "can_be_replied").forEach { f -> add(f, note.get(f)) }
                    add("author", JsonObject().apply {
                        addProperty("user_id", note.text("author_id"))
                        add("first_name", author?.get("first_name"))
                        add("last_name", author?.get("last_name"))
                        add("avatar_url", author?.get("avatar_url"))
                    })
                }
            })
        }
    }

    /**
     * The class and student the call names, when the student is a member of the class and the signed-in user is the
     * student (unless [guardianOnly]) or the student's guardian.
     */
    private fun studentOf(call: Call, guardianOnly: Boolean): Pair<String, String> {
        val user = store.userOf(call).text("id")
        val classId = call.param("class_id")
        val studentId = call.param("student_id")
        val guardian = store.find("wards", "id", studentId)?.text("guardian_id") == user
        if (!guardian && (guardianOnly || studentId != user)) throw HttpError(403, "user $user may not see $studentId's behavior")
        store.find("classes", "id", classId)?.takeIf { c -> c.getAsJsonArray("member_ids").any { it.asString == studentId } }
            ?: throw HttpError(404, "$studentId is not in class $classId")
        return classId to studentId
    }
}
