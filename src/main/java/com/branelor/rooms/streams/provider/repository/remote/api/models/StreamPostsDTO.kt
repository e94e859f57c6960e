/*
 * Reads one page of a class stream and turns each post into the app's StreamPost. toStreamPost
 * first maps the type string to a PostType, then uses that PostType to build either assignment or
 * announcement content. Every missing string or list becomes empty and every missing flag becomes
 * false. The id is the only key that is required.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import app.streams.domain.PostType
import app.streams.domain.StreamPost
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import com.google.gson.annotations.SerializedName

/** A page of a class stream: its posts and the offset of the next page (null after the last). */
@Keep
data class StreamPostsDTO(
    @SerializedName("data") val data: List<StreamPostDTO>?,
    @SerializedName("next_offset") val nextOffset: Int?,
)

/**
 * A stream post as the rooms API sends it: an announcement or an assignment (its [type]); the
 * assignment's fields are empty on an announcement.
 */
@Keep
data class StreamPostDTO(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String?,
    @SerializedName("author") val author: AuthorDTO?,
    @SerializedName("stream_id") val streamId: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("edited_at") val editedAt: String?,
    @SerializedName("links") val links: List<String>?,
    @SerializedName("attachments") val attachments: List<Attachment>?,
    @SerializedName("translated_content") val translatedContent: String?,
    @SerializedName("due_on") val dueOn: String?,
    @SerializedName("google_classroom_id") val googleClassroomId: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("submission_status") val submissionStatus: SubmissionStatusDTO?,
    @SerializedName("seen_by_current_user") val seenByCurrentUser: Boolean?,
) {
    /** The author of a post. */
    @Keep
    data class AuthorDTO(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("avatar_url") val avatarUrl: String?,
    )

    /** The user's submission of an assignment. */
    @Keep
    data class SubmissionStatusDTO(
        @SerializedName("reviewed") val reviewed: Boolean?,
        @SerializedName("needs_review") val needsReview: Boolean?,
        @SerializedName("grade") val grade: String?,
    )

    /** The post in the app's model: "announcement" is PostType.ALL, "assignment" ASSIGNMENT. */
    fun toStreamPost(): StreamPost {
        /**
         * The match is exact and case-sensitive, so "Assignment" (capitalised) falls to
         * UNRECOGNIZED, not ASSIGNMENT.
         */
        val postType = when (type) {
            "announcement" -> PostType.ALL
            "assignment" -> PostType.ASSIGNMENT
            // A missing type key is told apart from an unknown string: null gives UNKNOWN, while
            // any other text gives UNRECOGNIZED.
            null -> PostType.UNKNOWN
            else -> PostType.UNRECOGNIZED
        }
        /**
         * Only ASSIGNMENT builds assignment content. ALL, UNKNOWN and UNRECOGNIZED all get
         * announcement content, so dueOn, link and the submission status of such a post are
         * dropped.
         */
        val message = if (postType == PostType.ASSIGNMENT) {
            // A missing submission_status object becomes reviewed=false, needsReview=false and
            // grade "". The same holds for each missing key inside it.
            StreamMessage.StreamAssignment(
                streamId.orEmpty(), content.orEmpty(), createdAt.orEmpty(), editedAt.orEmpty(),
                links.orEmpty(), attachments.orEmpty(), translatedContent.orEmpty(), dueOn.orEmpty(),
                StreamMessage.SubmissionStatus(
                    submissionStatus?.reviewed == true,
                    submissionStatus?.needsReview == true,
                    submissionStatus?.grade.orEmpty()
                ),
                googleClassroomId.orEmpty(), link.orEmpty()
            )
        } else {
            // This message carries no googleClassroomId. The post's own googleClassroomId field
            // below still keeps it.
            StreamMessage.StreamAnnouncement(
                streamId.orEmpty(), content.orEmpty(), createdAt.orEmpty(), editedAt.orEmpty(),
                links.orEmpty(), attachments.orEmpty(), translatedContent.orEmpty()
            )
        }
        /**
         * googleClassroomId goes through as sent, null included, unlike the emptied copy inside an
         * assignment message. A missing seen flag counts as not seen.
         */
        return StreamPost(
            id = id,
            type = postType,
            author = StreamPost.Author(author?.firstName.orEmpty(), author?.lastName.orEmpty(), author?.avatarUrl.orEmpty()),
            content = message,
            googleClassroomId = googleClassroomId,
            seenByCurrentUser = seenByCurrentUser == true,
        )
    }
}
