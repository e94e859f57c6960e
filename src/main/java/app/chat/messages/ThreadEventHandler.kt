/*
 * Reacts to thread events on the messages fragment. Some events open bottom sheets or navigate,
 * and some show snackbars. The translation events change an adapter item that is already loaded
 * and redraw only that row, without reloading the list. ReloadMessagesEvent starts a new
 * collection of the thread.
 */
package app.chat.messages

import androidx.lifecycle.lifecycleScope
import app.controls.showSnackbar
import app.controls.showSnackbarMessage
import app.utils.hasText
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch

internal suspend fun MessagesThreadFragment.handleThreadEvent(event: ThreadEvent) {
    when (event) {
        is MessageEvent -> {
            RemoveMessageFlagBottomSheetDialog.newInstance(
                event.message,
                chatViewModel,
            ).show(childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.simpleName)
        }

        is MessageHideAction -> {
            chatViewModel.navigate(MessagesThreadFragmentDirections.actionReportedMessageInThread(
                event.message,
                threadArgs.thread,
                threadArgs.showNotificationCenterHeader,
            ))
        }

        is MessageIdEvent2 -> {
            // The row is found by id in the adapter's current snapshot. If the message isn't
            // loaded the index is -1 and nothing changes.
            val itemUpdateIndex = messagesThreadAdapter.snapshot().indexOfFirst { it?.id == event.messageId }

            if (itemUpdateIndex >= 0) {
                messagesThreadAdapter.peek(itemUpdateIndex)?.let { item ->
                    if (item.id == event.messageId) {
                        // The item is changed in place, so notifyItemChanged is what makes the row
                        // redraw with its original text.
                        item.isTranslated = false
                        messagesThreadAdapter.notifyItemChanged(itemUpdateIndex)
                    }
                }
            }
        }

        is EditMessageEvent -> {
            binding.root.showSnackbar(2132018153)

            val context = requireContext()
            val itemUpdateIndex = messagesThreadAdapter.snapshot().indexOfFirst { it?.id == event.messageId }
            val element: MessageUI? = if (itemUpdateIndex >= 0){
                 messagesThreadAdapter.peek(itemUpdateIndex)
            }else{
                null
            }

            if (itemUpdateIndex >= 0 && element != null && element.id == event.messageId) {
                // A blank translation falls back to a string resource, so the row never shows
                // empty translated text.
                element.contentTranslation = event.content.takeIf { it.hasText() } ?: context.getString(2132018228)
                element.isTranslated = true
                messagesThreadAdapter.notifyItemChanged(itemUpdateIndex)
            }
        }

        is MessageDeleteAction -> {
            // The first callback deletes the unsent message and the second sends it again. The
            // dialog decides which one runs.
            MessageFailedBottomSheetDialog.newInstance(
                { chatViewModel.deleteUnSentMessage(event.message) },
                { chatViewModel.sendMessageJob(event.message) }
            ).show(childFragmentManager, MessageFailedBottomSheetDialog::class.simpleName)
        }

        ReportSuccessEvent -> {
            binding.root.showSnackbarMessage(getString(2132017452), true)
        }

        is AlreadyReportedEvent -> {
            binding.root.showSnackbarMessage(getString(2132017789), true)
        }

        is OpenMessageDetailsEvent -> {
            chatViewModel.navigate(ActionToMessageDetails(event.message, threadArgs.thread))
        }

        ReloadMessagesEvent -> {
            // The collection is launched rather than awaited, so this handler returns at once.
            // Because it runs in the view lifecycle scope, it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { collectMessagesThread(this@handleThreadEvent) }
        }
    }
}
