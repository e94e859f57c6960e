package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * An assignment as the submit, view and preview screens show it; it travels to the preview screen
 * in a Bundle. The due and created dates come as a format string (dueAtFormat, createdAtFormat)
 * with their preformatted date and time parts besides the raw dueAt/publishedAt strings. Link
 * entries head [attachments] (mime type "LINK"). A default-built AssignmentUI (empty [id]) is the
 * still-loading placeholder.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val title: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val description: String = "",
    val classId: String = "",
    val className: String = "",
    val sections: List<String> = emptyList(),
    val attachments: List<AttachmentUI> = emptyList(),
    val links: List<String> = emptyList(),
    val points: String = "",
    val status: String = "",
    val grading: String = "",
    val category: String = "",
    val dueAtFormat: String = "",
    val dueDate: String = "",
    val dueTime: String = "",
    val dueAt: String = "",
    val publishedAt: String = "",
    val createdAtFormat: String = "",
    val createdDate: String = "",
    val createdTime: String = "",
    val type: String = "",
    val requiresSubmission: Boolean = false,
    val submission: SubmissionUI = SubmissionUI(),
    val url: String = "",
) : Parcelable
