/*
 * Describes the navigation from the report-message screen to the thread screen and packs its
 * fields into the Bundle the destination reads.
 */
package app.chat.messages

import com.branelor.chat.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageToThreadAction(
    val thread: ThreadUI?,
    val reportSuccess: Boolean,
    val threadId: String?,
    val classId: String?,
    val wardId: String?,
    val showNotificationCenterHeader: Boolean,
    val uiSource: String?
) : NavDirections {
    override val actionId = R.id.action_reportMessageFragment_to_threadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The thread goes in as Parcelable when ThreadUI is Parcelable, else as Serializable;
            // if it is neither, no thread key is written at all. A null thread is still written
            // under the key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", thread as Serializable?)
            }
            // The keys report_success and ui_source are snake case while the others are camel
            // case, so the destination must read these exact names.
            result.putBoolean("report_success", reportSuccess)
            // Null ids are written as null strings under their keys rather than left out.
            result.putString("threadId", threadId)
            result.putString("classId", classId)
            result.putString("wardId", wardId)
            result.putBoolean("showNotificationCenterHeader", showNotificationCenterHeader)
            result.putString("ui_source", uiSource)
            return result
        }

    override fun toString(): String =
        "ActionReportMessageFragmentToMessagesThreadFragment(thread=$thread, reportSuccess=$reportSuccess, " +
            "threadId=$threadId, classId=$classId, wardId=$wardId, " +
            "showNotificationCenterHeader=$showNotificationCenterHeader, uiSource=$uiSource)"
}
