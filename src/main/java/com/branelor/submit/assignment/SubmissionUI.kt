package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A student's submission to an assignment as the assignment screens show it; it travels to the
 * submission history screen in a Bundle. The dates come preformatted (turnedInAtFormat, with its
 * date and time parts) besides the raw turnedInAt/returnedAt strings; content holds the submitted
 * text and attachments. userId and postId identify the submission for the history lookup.
 */
@Keep
@Parcelize
data class SubmissionUI(
    val id: String = "",
    val assignmentId: String = "",
    val studentId: String = "",
    val status: String = "",
    val isLate: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val gradedAt: String = "",
    val feedback: String = "",
    val state: String = "",
    val turnedInAtFormat: String = "",
    val turnedInDate: String = "",
    val turnedInTime: String = "",
    val turnedInAt: String = "",
    val returnedAt: String = "",
    val content: ContentUI = ContentUI(),
    val avatarUrl: String = "",
    val studentName: String = "",
    val userId: String = "",
    val postId: String = "",
) : Parcelable
