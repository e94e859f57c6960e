/*
 * Immutable submission content; version and timestamps are plain strings, and attachments are an
 * untyped list.
 */
package classroom.data

data class Content(
    val id: String,
    val content: String,
    val feedback: String,
    val version: String,
    val createdAt: String,
    val turnedAt: String,
    val attachments: List<*>,
)
