/*
 * Passes the selected thread's id to fetchParticipant, or an empty id when no thread is selected.
 */
package app.chat.messages

suspend fun ChatViewModel.threadIdStateCoroutine() {
    val coroutineId = selectedThread.value?.id
    val threadId = coroutineId ?: ""
    setTranslateBannerDismissedUseCase.fetchParticipant(threadId)
}
