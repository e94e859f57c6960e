/*
 * Navigates to the thread attachments screen when ReadySignal arrives and ignores other signals.
 * If no thread id is loaded, it passes an empty string as the id.
 */
package app.chat.thread

import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

fun handleThreadInfoSignal(signal: ThreadInfoSignal, fragment: ThreadInfoFragment) {
    if (signal == ReadySignal) {
        fragment.findNavController().navigate(
            ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(
                fragment.viewModel.uiState().value.threadId ?: "",
            ),
        )
    }
}
