package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.items.AttachmentItemUI
import app.chat.ChatRepository
import app.chat.ThreadUiMapper
import app.classes.api.ClassesStateManager
import app.chat.ChatMapper
import app.flags.RoomsFlags
import logging.Logger
import app.rooms.GetRoomsUser
import app.rooms.RoomsUserModel
import app.ui.controls.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import app.ward.WardUseCases
import app.ward.model.Ward
import app.analytics.params.DataDogViewMessagesSectionParams
import analytics.events.MessageAnalyticsTracker
import com.branelor.chat.provider.domain.models.ChatThreadData
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import outcome.Outcome

/**
 * The conversations list's view model (MessagesListFragment; Hilt view-model id 28): the selected
 * class's threads paged from the chat service, the class's unread count, the title (the ward's and
 * the class's names for a guardian); a tapped thread is marked read and opened.
 */
class ReportMessageViewModel(
    val repository: ChatRepository,
    private val dataMapper: ChatMapper,
    val threadUiMapper: ThreadUiMapper,
    private val classesRepository: ClassesStateManager,
    @JvmField val flagManager: RoomsFlags,
    private val getRoomsUser: GetRoomsUser,
    analytics: MessageAnalyticsTracker,
    getCurrentWardUseCase: GetCurrentWardUseCase
) : NavigationViewModel() {

    val selectedClassName: LiveData<String> = classesRepository.classState
        .map { it.data.name }
        .asLiveData()

    /**
     * Eagerly starts collecting at creation and starts with an empty title until all three flows
     * have emitted.
     */
    val state: StateFlow<String> = combine(
        getRoomsUser.observeUser(),
        (getCurrentWardUseCase as WardUseCases).wardsFlow(),
        classesRepository.classState
    ) { user, ward, selectedClass ->
        // MessageTitleLambda.title (merged with other kinds, out of the build), in the same words:
        // a guardian's title is the current ward's name before the class name, the others' the
        // class name.
        val current = (ward as? Outcome.Success<*>)?.data as? Ward
        if (((user as? Outcome.Success<*>)?.data as? RoomsUserModel)?.hasNotificationsCenter() == true) {
            "${current?.let { "${it.firstName} ${it.lastName}" }.orEmpty()} | ${selectedClass.data.name}"
        } else selectedClass.data.name
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )

    /** The line under the screen's title: [state]. */
    val subtitle: StateFlow<String?> get() = state

    val unreadCount: StateFlow<Int> =
        repository.unreadMessagesCount().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )

    /** The unread count as the screen announces it. */
    val newMessagesCount: Flow<Int> get() = unreadCount

    /** The class's threads as rows, page by page. */
    val onGoingConversations: Flow<PagingData<AttachmentItemUI>> =
        Pager(PagingConfig(pageSize = 20)) { messagesPagingSource() }.flow
            .map { mapMessages(it) }
            .cachedIn(viewModelScope)

    init {
        // This reads the selected class synchronously at construction, so a class must already be
        // selected.
        val selectedClassId = classesRepository.classState.value.data.id
        analytics.viewMessagesSection(DataDogViewMessagesSectionParams(selectedClassId))
    }

    fun getCurrentClassId(): String = classesRepository.classState.value.data.id

    fun messagesPagingSource(): PagingSource<String, ChatThreadData> =
        repository.messagesPagingSource(getCurrentClassId())

    /** Each thread as its row: the other members' names and faces, the newest message and its time, the unread count. */
    suspend fun mapMessages(pagingData: PagingData<ChatThreadData>): PagingData<AttachmentItemUI> {
        val userId = (getRoomsUser.getUser() as? Outcome.Success)?.data?.id
        return pagingData.map { thread ->
            val others = thread.participants.filter { it.userId != userId }
            val names = others.map { "${it.firstName} ${it.lastName}".trim() }
            AttachmentItemUI(
                thread.id,
                thread.name.ifEmpty { names.joinToString(", ") },
                thread.lastMessage?.content,
                thread.lastMessage?.createdAt ?: thread.updatedAt,
                others.firstOrNull()?.avatarUrl,
                names.firstOrNull(),
                others.getOrNull(1)?.avatarUrl,
                names.getOrNull(1),
                null,
                thread.unreadCount,
                thread.participants.size,
                0
            )
        }
    }

    /**
     * One failed send skips the rest of the unsubscribes, but the repository scope is still
     * cancelled afterwards.
     */
    override fun onCleared() {
        // Unsubscribe every open socket subscription, then stop the repository's coroutines
        try {
            repository.subscriptionIds.map { entry ->
                repository.sockets[entry.key]?.sendCommand(
                    Gson().toJson(MercurySubscriptionDisconnectCommand(identifier = entry.value))
                        .replace("\\\\n", "")
                )
                // The entry is removed after its send, so a socket whose send throws stays in the
                // map.
                repository.sockets.remove(entry.key)
            }
        } catch (e: Exception) {
            Logger.debug("Error Occurred : ${e.message}")
        }
        // Cancelling the repository's scope stops its coroutines; its next use starts a new one.
        repository.scope.cancel()
    }

    fun openThread(item: AttachmentItemUI) {
        val threadId = item.id
        // The read mark runs on IO without being awaited, so navigation can happen before it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.markThreadAsRead(threadId)
        }
        val thread = threadUiMapper.map(item)
        navigate(
            ActionMessagesFragmentToMessagesThreadFragment(thread, null)
        )
    }

    /** Opens thread [threadId] (a push's chatThreadId, handed to the list), once it is loaded. */
    fun startThread(threadId: String, uiSource: String?) {
        viewModelScope.launch { ThreadLoader(this@ReportMessageViewModel, threadId, uiSource)() }
    }
}
