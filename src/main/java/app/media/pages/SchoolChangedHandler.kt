/*
 * Runs the school change block while holding the view model's lock, so its emits are serialized
 * with other holders of that lock.
 */
package app.media.pages

import viewmodel2.BaseViewModel
import kotlinx.coroutines.sync.withLock

internal class SchoolChangedHandler(
    private val holder: BaseViewModel<PagesEvent, MediaPagesState>,
    private val block: suspend (CurrentSchoolChanged, (MediaPagesState) -> Unit) -> Unit
) {
    // Runs the block while holding the view model's mutex.
    suspend operator fun invoke(element: Any?) {
        holder.scope.withLock {
            // An element that is not a CurrentSchoolChanged throws ClassCastException here. Each
            // state the block passes on goes to holder.emit.
            block(element as CurrentSchoolChanged, { holder.emit(it) })
        }
    }
}
