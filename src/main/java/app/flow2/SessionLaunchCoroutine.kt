package app.flow2

import androidx.compose.foundation.MutatePriority

class SessionLaunchCoroutine(
    private val state: ScrollStateHolder,
    private val priority: MutatePriority,
    private val block: suspend (CaptureResult) -> Unit,
) {
    /**
     * Waits for the mutex at the given priority before running, so a competing mutation may be
     * cancelled or make this call wait.
     */
    suspend fun execute() {
        val mutex = state.mutex
        val flagCoroutine = ScrollFlagCoroutine(state, block)
        // Runs the block under the mutex with the state's own scope as receiver.
        mutex.mutateWith(state.scrollScope, priority) { flagCoroutine.execute(this) }
    }
}
