/*
 * Sends EmptyEvent through the view model's eventChannel to its event collectors.
 */
package app.chat.messages

suspend fun ChatViewModel.emitEmptyCoroutine() {
    eventChannel.emit(EmptyEvent)
}
