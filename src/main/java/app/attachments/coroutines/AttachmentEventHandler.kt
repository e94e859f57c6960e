/*
 * Turns dialog events into user feedback. Both handled event types show a snackbar on the host
 * window, push the message text to the dialog's view model, set loading and call onStart again.
 * They differ in the primary flag and in the error path's title update.
 */
package app.attachments.coroutines

import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.attachments.AttachmentsBottomSheetDialog

internal class AttachmentEventHandler(private val attachmentsDialog: AttachmentsBottomSheetDialog) {

    fun handle(event: CollectFeatureSelectionContinuation) {
        // Any other event type is ignored.
        when (event) {
            is ErrorEvent -> {
                // The safe-call chain skips the snackbar when the dialog has no activity or
                // window, but the later steps still run.
                attachmentsDialog.activity?.window?.decorView?.let {
                    showSnackbar(it, event.messageRes, false)
                }
                attachmentsDialog.viewModel.showMessage(
                    attachmentsDialog.resources.getString(event.messageRes),
                    isPrimary = false,
                )
                // The title takes whatever messageEvents holds when it is read, after showMessage.
                attachmentsDialog.binding.titleView.text =
                    attachmentsDialog.viewModel.messageEvents.value
                attachmentsDialog.setLoading(true)
                attachmentsDialog.onStart()
            }

            is FragmentActionListener -> {
                attachmentsDialog.activity?.window?.decorView?.let {
                    showSnackbar(it, event.messageRes, true)
                }
                attachmentsDialog.setLoading(true)
                attachmentsDialog.viewModel.showMessage(
                    attachmentsDialog.resources.getString(event.messageRes),
                    isPrimary = true,
                )
                attachmentsDialog.onStart()
            }

            else -> {}
        }
    }
}
