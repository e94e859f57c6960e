package com.branelor.chat.ui.models

import android.os.Parcelable
import app.chat.flags.MessageFlagStatus
import app.chat.flags.ResolutionType
import kotlinx.parcelize.Parcelize

/** The flag (report) on a message: who reported it, and whether and how it was resolved. */
@Parcelize
data class FlagDetailsUI(
    val status: MessageFlagStatus = MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED,
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: ResolutionType = ResolutionType.RESOLUTION_TYPE_UNSPECIFIED
) : Parcelable {

    val isResolved: Boolean
        get() = status == MessageFlagStatus.MESSAGE_FLAG_STATUS_RESOLVED

    val isUnresolved: Boolean
        get() = !isResolved

    /** The flag is open: reported and not resolved yet. */
    val isOpen: Boolean
        get() = status == MessageFlagStatus.MESSAGE_FLAG_STATUS_UNRESOLVED

    fun isFlaggedByMe(userId: String): Boolean = reportedBy.userId == userId

    /** The flag mark is shown to the user who reported the message while the flag is open. */
    fun isFlagVisible(userId: String): Boolean = isFlaggedByMe(userId) && isUnresolved

    /** The resolution is shown to the user who reported the message once it is resolved. */
    fun isResolutionVisible(userId: String): Boolean = isFlaggedByMe(userId) && isResolved
}
