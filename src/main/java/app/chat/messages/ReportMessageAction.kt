/*
 * Describes navigation along R.id.action_ThreadFragmentToReportMessageFragment, carrying one
 * message, an optional thread and a header flag. Each read of arguments builds a fresh Bundle. The
 * storage form, Parcelable or Serializable, is chosen by checking the declared model classes, not
 * the instances. equals and hashCode cover all three fields, and a null thread hashes as 0.
 */
package app.chat.messages

import com.branelor.chat.R
import android.os.Bundle
import android.os.Parcelable
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable
import androidx.navigation.NavDirections

class ReportMessageAction(val item: MessageUI, val thread: ThreadUI?, val showNotificationCenterHeader: Boolean) : NavDirections {

    override val actionId: Int = R.id.action_ThreadFragmentToReportMessageFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on MessageUI's class, so the branch taken is the same on every read. If
            // the model implements neither interface, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike item, a thread model of neither kind is left out of the Bundle rather than
            // rejected. A null thread is stored as null under its key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as? Serializable)
            }
            result.putBoolean("showNotificationCenterHeader", this.showNotificationCenterHeader)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReportMessageAction

        if (item != other.item) return false
        if (thread != other.thread) return false
        if (showNotificationCenterHeader != other.showNotificationCenterHeader) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + (thread?.hashCode() ?: 0)
        result = 31 * result + showNotificationCenterHeader.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMessagesThreadFragmentToReportMessageFragment(item=$item, thread=$thread, showNotificationCenterHeader=$showNotificationCenterHeader)"
    }
}
