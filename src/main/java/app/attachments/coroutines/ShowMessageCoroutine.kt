/*
 * Posts a fixed string resource through the view model's showMessage with true.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsBottomSheetDialog

suspend fun showMessageCoroutine(dialog: AttachmentsBottomSheetDialog): Unit {
    dialog.viewModel.showMessage(dialog.requireContext().getString(2132017556),  true)
}
