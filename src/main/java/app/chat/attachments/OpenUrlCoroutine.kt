/*
 * Finishes a completed download for whichever screen asked for it: the sink is a
 * SnackbarMessageListener whose type selects the fragment. Type 0 (the messages thread) shows only
 * a snackbar. Type 1 (the attachments list) and every other value (thread info) also tell their
 * adapter that the URL has finished before showing the same snackbar.
 */
package app.chat.attachments

import app.binding.ChatScreenBinding
import app.binding.RecyclerToolbarBinding
import app.chat.messages.SnackbarMessageListener
import app.ui.controls.ViewUtils
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

internal fun openUrl(state: MessageSink, url: String) {
    val listener = state as SnackbarMessageListener
    // Each branch casts listener.fragment, so a type that does not match the fragment's class
    // throws ClassCastException.
    when (listener.type) {
        0 -> {
            (listener.fragment as MessagesThreadFragment).apply {
                ViewUtils.showSnackbar(
                    (binding as ChatScreenBinding).L,
                    y().getString(2132017424),
                    false,
                    14
                )
            }
        }
        1 -> {
            (listener.fragment as MessagesThreadAttachmentsFragment).apply {
                attachmentAdapter.onDownloadFinished(url)
                ViewUtils.showSnackbar(
                    (binding as RecyclerToolbarBinding).L,
                    y().getString(2132017424),
                    false,
                    14
                )
            }

        }
        else -> {
            (listener.fragment as ThreadInfoFragment).apply {
                attachmentsAdapter.onDownloadFinished(url)
                ViewUtils.showSnackbar(
                    viewBinding!!.L,
                    y().getString(2132017424),
                    false,
                    14
                )
            }
        }
    }
}
