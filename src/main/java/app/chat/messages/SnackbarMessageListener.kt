/*
 * Reports a message by casting the held fragment to one of three fragment types chosen by kind and
 * showing a snackbar on that fragment's root view. Kinds other than 0 first dismiss the fragment's
 * loading dialog. Every branch shows the same fixed string resource rather than the message
 * argument.
 */
package app.chat.messages

import androidx.fragment.app.Fragment
import app.chat.attachments.MessageSink
import app.ui.controls.showSnackbar
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class SnackbarMessageListener(
    val kind: Int,
    val fragment: Fragment
) : MessageSink {
    /**
     * Kind 0 and kind 1 each expect one fragment type, and any other value expects the third. A
     * fragment of another type throws ClassCastException.
     */
    override fun showMessage(message: String) = when (kind) {
        0 -> (fragment as MessagesThreadFragment).run {
            showSnackbar(binding.root, 2132017459, true)
        }
        1 -> (fragment as MessagesThreadAttachmentsFragment).run {
            dialogManager.dismiss(loadingDialog)
            showSnackbar(binding.root, 2132017459, true)
        }
        else -> (fragment as ThreadInfoFragment).run {
            dialogManager.dismiss(loadingDialog)
            showSnackbar(bindingOrNull!!.root, 2132017459, true)
        }
    }
}
