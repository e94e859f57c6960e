/*
 * Observes the holder through InvokeStateSource and forwards each value, with the holder's unsent
 * message, to action.
 */
package app.compose.lambda

import app.transitions.observeAndRun

internal suspend fun combinedFlow(
    holder: MessageHolder,
    action: suspend (MessageNotSent, HolderScope) -> Unit
) {
    observeAndRun(
        InvokeStateSource(
            holder,
            1
        )
    ) { message -> invokeState(holder, message, action) }
}
