/*
 * Like showMessageCoroutine, but posts a different fixed string resource through showMessage.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsBottomSheetDialog

suspend fun showSecondMessageCoroutine(dialog: AttachmentsBottomSheetDialog): Unit {
    dialog.viewModel.showMessage(dialog.requireContext().getString(2132017555),  true)
}
