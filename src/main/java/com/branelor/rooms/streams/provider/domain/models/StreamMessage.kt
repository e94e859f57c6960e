package com.branelor.rooms.streams.provider.domain.models

import com.branelor.attachments.provider.domain.Attachment

/**
 * The content of a stream post: its stream, text, times ([editedAt] empty when never edited),
 * links and attachments, and the text translated for the user (empty when not translated).
 */
sealed class StreamMessage {
    abstract val streamId: String
    abstract val content: String
    abstract val createdAt: String
    abstract val editedAt: String
    abstract val links: List<String>
    abstract val attachments: List<Attachment>
    abstract val translatedContent: String

    /** An announcement's content. */
    data class StreamAnnouncement(
        override val streamId: String,
        override val content: String,
        override val createdAt: String,
        override val editedAt: String,
        override val links: List<String>,
        override val attachments: List<Attachment>,
        override val translatedContent: String,
    ) : StreamMessage()

    /**
     * An assignment's content: when it is due, the user's submission's state, the Google Classroom
     * assignment it came from and its [link] (a link assignment is previewed, not submitted).
     */
    data class StreamAssignment(
        override val streamId: String,
        override val content: String,
        override val createdAt: String,
        override val editedAt: String,
        override val links: List<String>,
        override val attachments: List<Attachment>,
        override val translatedContent: String,
        val dueOn: String,
        val submissionStatus: SubmissionStatus,
        val googleClassroomId: String,
        val link: String,
    ) : StreamMessage()

    /** The state of the user's submission of an assignment: reviewed, awaiting review, its grade. */
    data class SubmissionStatus(val reviewed: Boolean, val needsReview: Boolean, val grade: String)
}
