/*
 * Emits a FragmentActionListener event carrying the progress value through the view model.
 */
package app.attachments.coroutines

class ProgressEventJob(private val viewModel: AttachmentPickerViewModel, private val progress: Int) {
    suspend fun run() {
        viewModel.emitEvent(FragmentActionListener(progress))
    }
}
