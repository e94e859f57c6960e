/*
 * Fetches the staff participant of the selected thread; empty id if none.
 */
package app.chat.messages

suspend fun MessagesViewModel.checkThreadCoroutine() {

    setChatTranslationUseCase.fetchParticipant(selectedThread.value?.id ?: "", isStaff = true)
}
