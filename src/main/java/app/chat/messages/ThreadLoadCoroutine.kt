package app.chat.messages

import com.branelor.chat.R
import app.chat.outbox.ChatThreadError
import app.chat.outbox.ChatThreadNotFound
import app.chat.outbox.ThreadSuccess
import app.state.ClassInfoState
import com.branelor.chat.ui.models.ThreadUI
import results.dataOrNull
import chat.behavior.invoke

// Looks up the thread for the current class and user, then opens it or reports an error.
suspend fun MessagesViewModel.threadLoadCoroutine(threads: List<String>) {
    // Current class id and user id are read once at call time; later changes to either do not
    // affect this lookup.
    val openMessagesOrFindAndCreateThread = findChatThreadUseCase(
        classRepository.classState.value.data.id,
        // The signed-in user as the use case answers it (userState() starts empty inside a coroutine).
        getRoomsUser.getUser().dataOrNull()?.id.orEmpty(),
        threads
    )
        when(openMessagesOrFindAndCreateThread) {
            is ChatThreadError -> {
                translationState.emit(ClassInfoState(R.string.error_get_translate, false))
            }
            is ChatThreadNotFound -> {
                // The banner is hidden because no thread exists yet; an empty ThreadUI is opened
                // so the user can start one.
                isTranslateBannerDismissed.emit(true)
                openChatThread(ThreadUI("", emptyList()))
            }
            is ThreadSuccess ->{
                openMessagesOrFindAndCreateThread.data?.let {thread ->
                    pendingLiveData.value = false
                    // Shown again only for a real thread, undoing the dismissal set on the
                    // not-found path.
                    isTranslateBannerDismissed.emit(false)
                val threadUi = uiMapper.toThreadUI(thread)
                openChatThread(threadUi)
                // Uses the translate flag of the converted thread, so the setting follows the
                // server state rather than the previous screen state.
                setChatTranslation(threadUi.id, threadUi.translateMessages)
                // ThreadReady is sent last, after the thread is opened and translation is set, so
                // listeners see a ready state.
                eventChannel.emit(MessagesEvent.ThreadReady)
                    }?:run {
                        // The lookup succeeded but returned no thread
                    translationState.emit(
                        ClassInfoState(
                            R.string.error_get_translate,
                            false
                        )
                    )
                }
            }
            else -> {}
        }
}
