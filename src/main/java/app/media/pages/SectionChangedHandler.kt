package app.media.pages

import app.media.pages.MediaPagesEvent.CurrentSectionChanged
import base.BaseViewModel
import kotlinx.coroutines.sync.withLock

internal class SectionChangedHandler(
    private val holder: BaseViewModel,
    private val block: suspend (CurrentSectionChanged, (MediaPagesState) -> Unit) -> Unit
) {
    // Runs the block while holding the view model's mutex.
    suspend operator fun invoke(element: Any?) {
        // Every setState from the block, even across the page load, runs under the mutex.
        holder.mutex.withLock {
            // Passing an element that is not CurrentSectionChanged throws ClassCastException.
            block(element as CurrentSectionChanged, { holder.setState(it) })
        }
    }
}
