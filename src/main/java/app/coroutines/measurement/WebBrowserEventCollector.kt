package app.coroutines.measurement

import kotlinx.coroutines.sync.withLock
import viewmodel.BaseViewModel

internal class WebBrowserEventCollector(
    private val viewModel: BaseViewModel,
    private val block: suspend (SetContentAsFile, (Any?) -> Unit) -> Unit,
) {
    /**
     * Handlers run one at a time under the view model mutex.
     */
    suspend operator fun invoke(event: Any?) {
        viewModel.mutex.withLock {
            // The cast throws ClassCastException for any event that is not SetContentAsFile.
            block(event as SetContentAsFile, viewModel::emit)
        }
    }
}
