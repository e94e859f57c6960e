/*
 * Navigation action to the thread screen that packs the thread and UI source into its argument
 * bundle.
 */
package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionMessagesFragmentToMessagesThreadFragment(
    val thread: ThreadUI,
    val uiSource: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_messages_fragment_to_messages_thread_fragment

    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        // The thread is stored under "thread" as Parcelable if ThreadUI implements it, otherwise
        // as Serializable; if it is neither, reading the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            bundle.putParcelable("thread", this.thread as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            bundle.putSerializable("thread", this.thread as Serializable)
        } else {
            throw UnsupportedOperationException(
                ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null uiSource is stored as null under "ui_source".
        bundle.putString("ui_source", this.uiSource)
        return bundle
    }

}
