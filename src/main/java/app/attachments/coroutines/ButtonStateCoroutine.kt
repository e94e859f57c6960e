/*
 * Enables the first, second, fifth and sixth buttons unless the state is disabled; the second
 * button then takes isSecondDisabled, because its later assignment wins.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsBottomSheetDialog

suspend fun buttonStateCoroutine(dialog: AttachmentsBottomSheetDialog, state: ButtonState): Unit {
    dialog.binding.fifthButton.setEnabled(!state.isDisabled)
    dialog.binding.sixthButton.isEnabled = !state.isDisabled
    dialog.binding.secondButton.isEnabled = !state.isDisabled
    dialog.binding.firstButton.isEnabled = !state.isDisabled
    dialog.binding.secondButton.isEnabled = !state.isSecondDisabled
}
