/*
 * Runs the section change block while holding the view model's lock, so its emits are serialized
 * with other holders of that lock.
 */
package app.media.pages

import viewmodel2.BaseViewModel
import kotlinx.coroutines.sync.withLock

internal class SectionChangedHandler(
    private val holder: BaseViewModel<PagesEvent, MediaPagesState>,
    private val block: suspend (CurrentSectionChanged, (MediaPagesState) -> Unit) -> Unit
) {
    // Runs the block while holding the view model's mutex.
    suspend operator fun invoke(element: Any?) {
        holder.scope.withLock {
            // An element that is not a CurrentSectionChanged throws ClassCastException here. Each
            // state the block passes on goes to holder.emit.
            block(element as CurrentSectionChanged, { holder.emit(it) })
        }
    }
}
