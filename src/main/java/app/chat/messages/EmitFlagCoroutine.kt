/*
 * Emits ReloadEvent on the view model's eventChannel and takes no action argument.
 */
package app.chat.messages

suspend fun ChatViewModel.emitFlagCoroutine() {
    eventChannel.emit(ReloadEvent)
}
