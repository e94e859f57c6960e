/*
 * Emits an ErrorEvent carrying the given string resource through the view model.
 */
package app.attachments.coroutines

class ErrorEventJob(private val viewModel: AttachmentPickerViewModel, private val errorRes: Int) {
    suspend fun run() {
        viewModel.emitEvent(ErrorEvent(errorRes))
    }
}
