/*
 * Casts the action to OpenFailedMessageOptions, throwing otherwise, then emits
 * FailedMessageOptionsEvent with its message.
 */
package app.chat.messages


suspend fun ChatViewModel.emitThreadCoroutine(action: MessageAction) {
    val item = action as OpenFailedMessageOptions
    eventChannel.emit(FailedMessageOptionsEvent(item.message))
}
