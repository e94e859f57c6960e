/*
 * Runs the file-event handler under the view model's scope lock, passing the view model's emit for
 * state updates.
 */
package app.coroutines.measurement

import kotlinx.coroutines.sync.withLock
import viewmodel2.BaseViewModel

internal class WebBrowserEventCollector(
    private val viewModel: BaseViewModel<WebBrowserEvent, WebBrowserState>,
    private val block: suspend (SetContentAsFile, (WebBrowserState) -> Unit) -> Unit,
) {
    suspend operator fun invoke(event: Any?) {
        viewModel.scope.withLock {
            // Null or any other event type fails this cast with an exception.
            block(event as SetContentAsFile, viewModel::emit)
        }
    }
}
