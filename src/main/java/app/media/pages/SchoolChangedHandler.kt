package app.media.pages

import app.media.pages.MediaPagesEvent.CurrentSchoolChanged
import base.BaseViewModel
import kotlinx.coroutines.sync.withLock

internal class SchoolChangedHandler(
    private val holder: BaseViewModel,
    private val block: suspend (CurrentSchoolChanged, (MediaPagesState) -> Unit) -> Unit
) {
    // Runs the block while holding the view model's mutex.
    suspend operator fun invoke(element: Any?) {
        // Holding the mutex keeps state reads and writes from overlapping with other locked
        // handlers.
        holder.mutex.withLock {
            // The cast throws if any other event type is passed.
            block(element as CurrentSchoolChanged, { holder.setState(it) })
        }
    }
}
