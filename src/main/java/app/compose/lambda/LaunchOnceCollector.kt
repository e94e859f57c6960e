/*
 * Flow collector that keeps at most one block running: each emitted value cancels the previous
 * job, waits for it, then starts a new one in scope.
 */
package app.compose.lambda

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class LaunchOnceCollector(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val block: suspend (Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        with(jobRef) {
            // Stop the previous run before starting one for the new value
            element?.cancel(CancellationException("Child of the scoped flow was cancelled"))
            // Joining before launching means the old block has fully finished, so two runs never
            // overlap.
            element?.join()
            // UNDISPATCHED runs block on the current thread until its first suspension, before
            // emit returns.
            element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                block(value)
            }
        }
    }
}
