package app.streams.domain

import com.branelor.rooms.streams.provider.domain.models.StreamMessage

/**
 * A post of a class stream: its [type], its [author] and its [content] (an announcement or an
 * assignment), the Google Classroom post it came from (if any), and whether the user has seen it.
 */
data class StreamPost(
    val id: String,
    val type: PostType,
    val author: Author,
    val content: StreamMessage,
    val googleClassroomId: String?,
    val seenByCurrentUser: Boolean,
    /** The post's class (set where the post comes alone, as an announcement's details). */
    val classId: String = "",
) {
    /** Who wrote the post. */
    data class Author(val firstName: String, val lastName: String, val avatarUrl: String)
}
