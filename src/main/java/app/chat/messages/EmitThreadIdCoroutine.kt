/*
 * Casts the action to ShowOriginalText, then emits MessageIdEvent2 carrying only its message's id.
 */
package app.chat.messages


suspend fun ChatViewModel.emitThreadIdCoroutine(action: MessageAction) {
    val item = action as ShowOriginalText
    eventChannel.emit(MessageIdEvent2(item.message.id))
}
