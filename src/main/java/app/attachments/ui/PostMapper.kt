/*
 * Converts stream domain models into UI models for the streams screens. toPostUI is the main path.
 * It builds the author line, a display timestamp, and one list of links followed by file
 * attachments. It then picks the concrete UI type from the post type. File attachments go through
 * mapAttachments and the injected attachmentMapper, while the companion functions build
 * AttachmentUI directly and need no instance.
 */
package app.attachments.ui

import app.assignments.domain.AssignmentSubmission
import app.assignments.ui.AssignmentSubmissionUI
import app.audio.AttachmentMapper
import app.config.AppConfig
import app.streams.domain.PostType
import app.streams.domain.StreamPost
import app.utils.isNotNullOrEmpty
import app.ui.controls.ViewUtils
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import java.util.Calendar
import java.util.Locale
import streams.ui.AnnouncementRequest
import streams.ui.AnnouncementUI
import streams.ui.AssignmentStatus
import streams.ui.AssignmentSubmissionUI as StreamAssignmentSubmissionUI
import streams.ui.AssignmentUI2
import streams.ui.AuthorUI2

class PostMapper(
    private val attachmentMapper: AttachmentMapper,
    private val kind: Int
) {

    companion object {
        fun toSubmissionModel(
            submission: AssignmentSubmission
        ): AssignmentSubmissionUI {
            // Only the attachment ids are kept in the submission model, not the attachments
            // themselves.
            return AssignmentSubmissionUI(
                id = submission.id,
                status = submission.status,
                attachments = submission.attachments.map {
                    it.id
                }
            )
        }

        fun toAttachmentUI(attachment: Attachment): AttachmentUI {
            return AttachmentUI(
                id = attachment.id,
                fileName = attachment.fileName,
                url = attachment.public_url,
                mimeType = attachment.mime_type,
                isFlagged = attachment.isFlagged
            )
        }

        /**
         * A null list yields an empty list; otherwise the items keep their input order.
         */
        fun toAttachmentUIList(attachmentModels: List<Attachment>?): ArrayList<AttachmentUI> {
            val attachmentsUI = arrayListOf<AttachmentUI>()
            attachmentModels?.map { attachmentsUI.add(toAttachmentUI(it)) }
            return attachmentsUI
        }
    }

    /**
     * Each attachment is passed to attachmentMapper.map, and the results keep the input order.
     */
    fun mapAttachments(attachments: List<Attachment>): ArrayList<AttachmentUI> {
        return when (kind) {
            0 -> {
                attachments.map { attachmentModel ->
                    attachmentMapper.map(attachmentModel)
                } as ArrayList<AttachmentUI>
            }
            else -> {
                attachments.map { attachmentModel ->
                    attachmentMapper.map(attachmentModel)
                } as ArrayList<AttachmentUI>
            }
        }
    }

    fun toPostUI(
        post: StreamPost
    ): AnnouncementRequest {
        // The name is first and last name joined by one space, so an empty last name leaves a
        // trailing space.
        val author = with(post.author) {
            AuthorUI2("$firstName $lastName", avatarUrl)
        }

        val content = post.content
        // editedAt wins over createdAt when it is non-null and non-empty; the result reads "date |
        // time" and is uppercased with the device's default locale.
        val dateAndTime = content.run {
            if (editedAt.isNotNullOrEmpty()) "${ViewUtils.formatDate(editedAt, true)} | ${ViewUtils.formatTime(editedAt)}"
            else "${ViewUtils.formatDate(createdAt, true)} | ${ViewUtils.formatTime(createdAt)}"
        }.uppercase(Locale.getDefault())
        // time always comes from createdAt, even for an edited post whose dateAndTime shows
        // editedAt.
        val time = ViewUtils.formatTime(content.createdAt)

        // Each link string fills id, fileName and url alike, and the "LINK" mime type sets it
        // apart from file attachments.
        val links = content.links.map {
            AttachmentUI(id = it, fileName = it, url = it, mimeType = "LINK")
        }

        // Links come first, then the mapped files, so two links and one file put the links at
        // positions 0 and 1.
        val linksAndAttachments = links + mapAttachments(content.attachments)

        // Each branch casts content to the message class its post type implies, and the cast
        // throws ClassCastException on a mismatch.
        return when (post.type) {
            PostType.ALL -> {
                val announcement = content as StreamMessage.StreamAnnouncement
                // Here googleClassroomId comes from the post and becomes empty when null, while
                // assignments take it from their content.
                AnnouncementUI(
                    id = post.id,
                    streamId = announcement.streamId,
                    author = author,
                    content = announcement.content,
                    date = AppConfig.format(dateAndTime),
                    time = time,
                    attachments = linksAndAttachments,
                    translatedContent = announcement.translatedContent,
                    googleClassroomId = post.googleClassroomId.orEmpty(),
                    links = announcement.links,
                    seenByCurrentUser = post.seenByCurrentUser
                )
            }
            PostType.ASSIGNMENT -> {
                // With both flags false and dueOn a day in the past, isOverdue is true and status
                // is NOT_SUBMITTED; once needsReview turns true, the post stops being overdue.
                val assignment = content as StreamMessage.StreamAssignment
                // Overdue only when nothing awaits review, nothing was reviewed and dueOn is before
                // now.
                val isOverdue = assignment.submissionStatus.needsReview.not() && assignment.submissionStatus.reviewed.not() && ViewUtils.toCalendar(assignment.dueOn).before(Calendar.getInstance())
                // reviewed outranks needsReview, so a submission flagged both ways shows REVIEWED.
                val status = when {
                    assignment.submissionStatus.reviewed -> AssignmentStatus.REVIEWED
                    assignment.submissionStatus.needsReview -> AssignmentStatus.NEEDS_REVIEW
                    else -> AssignmentStatus.NOT_SUBMITTED
                }
                AssignmentUI2(
                    id = post.id,
                    streamId = assignment.streamId,
                    author = author,
                    content = assignment.content,
                    date = AppConfig.format(dateAndTime),
                    time = time,
                    attachments = linksAndAttachments,
                    translatedContent = assignment.translatedContent,
                    googleClassroomId = assignment.googleClassroomId,
                    dueOn = assignment.dueOn,
                    isOverdue = isOverdue,
                    submission = StreamAssignmentSubmissionUI(
                        grade = assignment.submissionStatus.grade,
                        status = status
                    ),
                    link = assignment.link
                )

            }
            // Unrecognised types yield an announcement with blank fields and no attachments,
            // although the timestamp and attachments were already computed above.
            PostType.UNKNOWN, PostType.UNRECOGNIZED -> {
                AnnouncementUI(
                    id = post.id,
                    streamId = "",
                    author = AuthorUI2("", ""),
                    content = "",
                    date = "",
                    time = "",
                    attachments = listOf(),
                    links = listOf()
                )
            }
        }
    }
}
