/*
 * Calls action with the holder's unsent message and the given scope.
 */
package app.compose.lambda

internal suspend fun invokeState(
    holder: MessageHolder,
    message: HolderScope,
    action: suspend (MessageNotSent, HolderScope) -> Unit
) {
    action(holder.notSent, message)
}
