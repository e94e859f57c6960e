/*
 * Casts the action to RemoveMessageFlag, then emits MessageEvent with the same message.
 */
package app.chat.messages


suspend fun ChatViewModel.submitAssignmentCoroutine(action: MessageAction) {
    val item = action as RemoveMessageFlag
    eventChannel.emit(MessageEvent(item.message))
}
