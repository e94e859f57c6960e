/*
 * Turns a snapshot-reading lambda into a flow and runs block for each new value, replacing any
 * earlier run.
 */
package app.compose.lambda

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.collectFlow(
    inputs: () -> Any?,
    block: suspend (Any?) -> Unit
) {
    snapshotFlow(inputs).collect(
        LaunchOnceCollector(
            Ref.ObjectRef(),
            scope = this,
            block = block
        )
    )
}
