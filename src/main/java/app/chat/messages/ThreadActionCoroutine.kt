/*
 * Emits a hide event for the message carried by a flag action.
 */
package app.chat.messages

suspend fun MessagesViewModel.threadActionCoroutine(it: MessageAction) {
    eventChannel.emit(MessageHideAction((it as FlagMessageAction).message))
}
