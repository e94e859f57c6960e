package app.chat.thread

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.chat.ChatRepository
import app.chat.ThreadUiMapper
import app.chat.messages.ChatMappers
import app.chat.outbox.ChatLookup
import app.chat.outbox.ChatLookupEmpty
import app.chat.outbox.ChatLookupSuccess
import extensions.dataOrNull
import app.rooms.GetRoomsUser
import app.ui.controls.ErrorEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The thread info screen's (ThreadInfoFragment) and the thread attachments screen's: the thread and its
 * other members, the user's translation setting, and the files of the thread's messages ([attachments],
 * paged by [pagingFlow]).
 */
@HiltViewModel
class ChatThreadViewModel @Inject constructor(
    private val mapper: ChatMappers,
    private val uiMapper: ThreadUiMapper,
    private val getChatThreadUseCase: ChatLookup,
    private val setChatTranslationUseCase: ChatRepository,
    private val datasourceFactory: ThreadAttachmentsSourceFactory,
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

    /** The files of the thread's messages, as last loaded. */
    val attachments get() = datasourceFactory.attachments

    fun onAction(action: ChatThreadAction) {
        when {
            action == CloseThreadAction -> {
                // The attachments title's tap: the screen opens the thread's files.
                // Emitted from a coroutine because emitting on the flow may suspend.
                viewModelScope.launch { dismissFlow.emit(ActivityDismissAction) }
            }
            action is ToggleTranslationAction -> {
                // The state keeps the switch's value, so the screen shows it when it binds the state again.
                mutableStateFlow().update { it.copy(threadUI = it.threadUI?.copy(translateMessages = action.enabled)) }
                viewModelScope.launch {
                    setChatTranslationUseCase.fetchParticipant(
                        stateFlow().value.threadId.orEmpty(),
                        action.enabled,
                    )
                }
            }
            action is ScreenLoaded -> {
                viewModelScope.launch {
                    // The thread id is stored before the lookup so that a translation toggle
                    // arriving meanwhile already targets this thread.
                    mutableStateFlow().update { it.copy(threadId = action.threadId) }
                    val threadId = action.threadId

                    when (val result = getChatThreadUseCase.check(threadId)) {
                        is ChatLookupSuccess -> {

                            // A null user id matches no participant, so in that case every
                            // participant is kept as an attachment.
                            val user = getRoomsUser.getUser().dataOrNull()?.id
                            val threadUI = uiMapper.map(result.chat)
                            // The current user is filtered out, leaving only the other
                            // participants as recipients.
                            val attachments = result.chat.participants
                                .filterNot { it.userId == user }
                                .map(mapper::toRecipientUI)

                            mutableStateFlow().update { it.copy(threadUI = threadUI, participants = attachments) }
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

    override fun initialState(): ThreadInfoState {
        // Translation starts enabled until a ToggleTranslationAction says otherwise.
        return ThreadInfoState(showTranslateToggle = true)
    }
}
