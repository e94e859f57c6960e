/*
 * Casts the action to MessageDetails, throwing otherwise, then emits MessageReportAction with its
 * message.
 */
package app.chat.messages


suspend fun ChatViewModel.emitRecipientCoroutine(action: MessageAction) {
    val item = action as MessageDetails
    eventChannel.emit(MessageReportAction(item.message))
}
