/*
 * Marks the holder as scrolling while the block runs, and clears the flag afterwards even when the
 * block throws or is cancelled.
 */
package app.flow2

class ScrollFlagCoroutine(
    private val state: ScrollStateHolder,
    private val block: suspend (CaptureResult) -> Unit,
) {
    suspend fun execute(scope: CaptureResult) {
        state.isScrolling.value = true
        try {
            block(scope)
        } finally {
            state.isScrolling.value = false
        }
    }
}
