package app.chat.thread

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.bindingadapters.DiningDataSourceFactory
import app.chat.mapper.ThreadUiMapper
import app.chat.messages.ChatMappers
import app.chat.outbox.ChatLookup
import app.chat.outbox.ChatLookupEmpty
import app.chat.outbox.ChatLookupSuccess
import app.chat.outbox.GetThreadParticipant
import app.result.dataOrNull
import app.rooms.GetRoomsUser
import app.ui.controls.ErrorEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatThreadViewModel(
    private val mapper: ChatMappers,
    private val uiMapper: ThreadUiMapper,
    private val getChatThreadUseCase: ChatLookup,
    private val setChatTranslationUseCase: GetThreadParticipant,
    private val datasourceFactory: DiningDataSourceFactory,
    private val getRoomsUser: GetRoomsUser,
) : ErrorEvent<ThreadInfoState>() {

    /**
     * Cached in viewModelScope so collectors share one paging stream that survives configuration
     * changes; pages of 20 are prefetched 20 items ahead, and the first load fetches 50.
     */
    val pagingFlow = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
    ) {
        datasourceFactory.createSource()
    }.flow.cachedIn(viewModelScope)

    fun onAction(action: ChatThreadAction) {
        when {
            action == CloseThreadAction -> {
                // Emitted from a coroutine because emitting on the flow may suspend.
                viewModelScope.launch { dismissFlow.emit(ActivityDismissAction) }
            }
            action is ToggleTranslationAction -> {
                viewModelScope.launch {
                    setChatTranslationUseCase.fetchParticipant(
                        state().value.threadId.orEmpty(),
                        action.enabled,
                    )
                }
            }
            action is ScreenLoaded -> {
                viewModelScope.launch {
                    // The thread id is stored before the lookup so that a translation toggle
                    // arriving meanwhile already targets this thread.
                    mutableState().update { it.copy(threadId = action.threadId) }
                    val threadId = action.threadId

                    when (val result = getChatThreadUseCase.check(threadId)) {
                        is ChatLookupSuccess -> {

                            // A null user id matches no participant, so in that case every
                            // participant is kept as an attachment.
                            val user = getRoomsUser().dataOrNull()?.id
                            val threadUI = uiMapper.map(result.chat)
                            // The current user is filtered out, leaving only the other
                            // participants as recipients.
                            val attachments = result.chat.participants
                                .filterNot { it.userId == user }
                                .map(mapper::toRecipientUI)

                            mutableState().update { it.copy(threadUI = threadUI, attachments = attachments) }
                        }

                        // With no thread found, the header state stays as it was, but messages are
                        // still paged below.
                        ChatLookupEmpty -> { }
                    }

                    // Point the message paging source at this thread and reload it
                    datasourceFactory.refresh(threadId)
                }
            }
        }
    }

    override fun createInitialState(): ThreadInfoState {
        // Translation starts enabled until a ToggleTranslationAction says otherwise.
        return ThreadInfoState(enableTranslation = true)
    }
}
