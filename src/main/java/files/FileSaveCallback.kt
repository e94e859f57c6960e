package files

import androidx.fragment.app.Fragment
import app.chat.attachments.MessageSink
import app.ui.controls.ViewUtils
import com.branelor.chat.ui.MessagesThreadFragment

/**
 * The chat thread's end of an attachment's download (d.b_2's case 23 hands it to the save): an
 * error, or the finished download, shown in a snackbar on the thread. SnackbarMessageListener and
 * OpenUrlCoroutine are R8-merged over the thread, its attachments and thread info (not built); their
 * thread kind, 0, is copied here.
 */
class FileSaveCallback(val type: Int, val fragment: Fragment) : MessageSink {

    /** SnackbarMessageListener's kind 0, copied: the message argument is never shown. */
    override fun showMessage(message: String) = (fragment as MessagesThreadFragment).run {
        ViewUtils.showSnackbar(binding.root, 2132017459, true)
    }

    /** OpenUrlCoroutine's type 0, copied: the finished download. */
    fun openUrl(url: String) = (fragment as MessagesThreadFragment).run {
        ViewUtils.showSnackbar(binding.root, requireContext().getString(2132017424), false, 14)
    }
}
