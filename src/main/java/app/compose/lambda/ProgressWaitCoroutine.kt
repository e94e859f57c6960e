/*
 * Waits for progress, passing how far the counter is from targetCount.
 */
package app.compose.lambda

import app.flow2.waitIfProgressCountIs
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.progressWait(parent: ProgressWaitOwner, targetCount: Int) {
    val state = parent.state
    // With targetCount 5 and counter 3, this passes 2.
    state.waitIfProgressCountIs(targetCount - state.counter.intValue, ProgressDefaults.waitSpec)
}
