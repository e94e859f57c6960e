package app.chat.messages

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import analytics.events.MessageAnalyticsTracker
import app.attachments.api.AttachmentsRepository
import app.chat.ChatRepository
import app.chat.outbox.ChatLookup
import app.chat.domain.ChatThreadFinder
import app.chat.outbox.GetRoomParticipant
import app.chat.outbox.GetThreadParticipant
import app.chat.outbox.MessagesThreadDeps
import app.chat.ChatMapper
import app.chat.paging.MessagesPagingSource
import app.chat.ThreadUiMapper
import app.classes.api.ClassesStateManager
import app.classes.model.AttachmentData
import app.audio.AttachmentMapper
import app.audio.DispatchersProvider
import app.audio.AudioPlayerAdapter
import app.config.FeatureFlagProvider
import app.core.ext.isPositiveInt
import app.core.ext.orZero
import app.core.util.filterData
import app.core.util.orFalse
import app.download.DocumentMimeType
import app.flags.RoomsFlags
import locale.ClassIdFetcher
import app.locale.LocaleSource
import app.bindingadapters.ResendMessageUseCase
import app.bindingadapters.SendMessageUseCase
import app.rooms.GetRoomsUser
import app.state.ClassInfoState
import app.ui.controls.NavigationViewModel
import app.user.CurrentUserState
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.ThreadUI
import app.chat.outbox.CreateChatThreadUseCase
import java.io.File
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import outcome.ErrorMessageResId
import com.branelor.chat.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import outcome.dataOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the chat thread screen's state; each user action starts a coroutine in viewModelScope, so
 * that work is cancelled when the view model is cleared.
 */
@HiltViewModel
class MessagesViewModel @Inject constructor(
    val messagesThreadRepository: ChatRepository,
    val setChatTranslationUseCase: GetThreadParticipant,
    val setTranslateBannerDismissedUseCase: GetRoomParticipant,
    val classRepository: ClassesStateManager,
    val attachmentsRepository: AttachmentsRepository,
    val mapper: MessageMapper,
    val uiMapper: ThreadUiMapper,
    val dataMapper: ChatMapper,
    flagManager: RoomsFlags,
    val dispatchersProvider: DispatchersProvider,
    findChatThreadUseCase: MessagesThreadDeps,
    val showTranslateBannerUseCase: ChatLookup,
    val sendMessageUseCase: SendMessageUseCase,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val resendMessageUseCase: ResendMessageUseCase,
    val analytics: MessageAnalyticsTracker,
    val attachmentsUIDataMapper: AttachmentMapper,
    getCurrentLocale: ClassIdFetcher,
    val getRoomsUser: GetRoomsUser,
    val getChatThreadUseCase: ChatLookup
) : NavigationViewModel() {
    val flagManager: FeatureFlagProvider = flagManager
    val findChatThreadUseCase: ChatThreadFinder = findChatThreadUseCase
    val getCurrentLocale: LocaleSource = getCurrentLocale
    val coroutineDispatchers: DispatchersProvider = dispatchersProvider

    var currentChatId: String? = null

    /**
     * A flag that is not a positive int leaves the attachment limit unbounded by using
     * Int.MAX_VALUE.
     */
    val maxAttachmentsState = MutableStateFlow(
        flagManager.chatMaxParticipantsFlag.takeIf { it.isPositiveInt() } ?: Int.MAX_VALUE
    )
    val isTranslateBannerDismissed = MutableStateFlow(false)

    val translationState = MutableStateFlow<ClassInfoState<Int>>(ClassInfoState(0, false))
    /**
     * Collected on the io dispatcher while the LiveData has active observers.
     */
    val translationStateFlow = translationState.asLiveData(dispatchersProvider.io)

    val selectedThread = MutableStateFlow<ThreadUI?>(null)
    val threadLiveData = MutableLiveData<ThreadUI?>()
    val threadLiveDataReadOnly: LiveData<ThreadUI?> get() = threadLiveData
    /**
     * Emits an empty string while no thread is set, so observers never get null.
     */
    val threadId = threadLiveDataReadOnly.map { it?.id ?: "" }

    val messagesLiveData = MutableLiveData<List<Any>>()
    val messagesLiveDataReadOnly: LiveData<List<Any>> get() = messagesLiveData
    val loadingLiveData = MutableLiveData<Boolean>()
    val searchQueryLiveData = MutableLiveData<String>("")
    val inputLiveData = MutableLiveData<String>()

    val mediatorLiveData = MediatorLiveData<String>()

    val isRecordingLiveData = MutableLiveData(false)
    val isRecordingLiveDataReadOnly: LiveData<Boolean> get() = isRecordingLiveData
    val attachmentsLiveData = MutableLiveData<List<AttachmentUI>>()
    val attachmentsLiveDataReadOnly: LiveData<List<AttachmentUI>> get() = attachmentsLiveData
    val errorLiveData = MutableLiveData<ThreadError?>()
    val eventLiveData = MutableLiveData<Any?>()
    val eventLiveDataReadOnly: LiveData<Any?> get() = eventLiveData

    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()

    val translateLiveData = MutableLiveData<Boolean>()
    val translateLiveDataReadOnly: LiveData<Boolean> get() = translateLiveData
    val pendingLiveData = MutableLiveData<Boolean>()
    val pendingLiveDataReadOnly: LiveData<Boolean> get() = pendingLiveData
    val isBannerVisibleLiveData = MutableLiveData(false)
    val isBannerVisibleLiveDataReadOnly: LiveData<Boolean> get() = isBannerVisibleLiveData
    val selectedAttachmentsLiveData = MediatorLiveData<List<AttachmentUI>>()
    val selectedAttachmentsLiveDataReadOnly: LiveData<List<AttachmentUI>> get() = selectedAttachmentsLiveData
    val uploadProgressLiveData = MutableLiveData<Int?>()
    val uploadProgressLiveDataReadOnly: LiveData<Int?> get() = uploadProgressLiveData

    init {
        // Forwards every input change unchanged, so inputTextLiveData mirrors inputLiveData.
        mediatorLiveData.addSource(inputLiveData) {
            mediatorLiveData.value = it
        }
        // Starts observing as soon as the view model is built, before any thread is opened.
        // (The first commit's launch names ObserveAdapterCoroutine, which observes the conversations
        // list's adapter: what this screen observes is its threads' live updates, ThreadRefreshJob.)
        viewModelScope.launch { ThreadRefreshJob(this@MessagesViewModel).run() }
    }

    val inputTextLiveData = mediatorLiveData

    val typingStateFlow = MutableStateFlow<List<RecipientUI>>(emptyList())
    val typingStateFlowReadOnly: StateFlow<List<RecipientUI>> get() = typingStateFlow

    val recordingFileLiveData = MutableLiveData<File?>()
    val recordingFileLiveDataReadOnly: LiveData<File?> get() = recordingFileLiveData

    val attachmentListLiveData = MutableLiveData<List<AttachmentUI>>()
    val attachmentListLiveDataReadOnly: LiveData<List<AttachmentUI>> get() = attachmentListLiveData

    fun getMimeType(uri: String): String {
        // Takes the text after the last dot; a uri with no dot yields the whole string, which
        // usually fails the lookup and falls through to the default type.
        val name = uri.substringAfterLast('.')
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name)
        // Android has no mapping for some document types; use the app's own table for those
        if (mimeType == null && DocumentMimeType.isDocumentExtension(name)) {
            mimeType = DocumentMimeType.mimeTypeFor(name)
        }

        // Normalises the "audio/x-wav" result from the platform to "audio/wav".
        if (mimeType == "audio/x-wav") {
            mimeType = "audio/wav"
        }

        // Never returns null: an unknown extension gets the first mime type of UNDEFINED.
        return mimeType ?: DocumentMimeType.UNDEFINED.mimeTypes.first().mimeType
    }

    fun setChatTranslation(chatThreadId: String, isActive: Boolean) {
        // Throws ClassCastException unless the class state data is AttachmentData.
        val classId = (classRepository.classState.value.data as AttachmentData).id
        // The signed-in user as the use case answers it: userState() read inside a coroutine (OpenThreadJob)
        // can still hold its empty default, and the server refuses a subscription without a user.
        viewModelScope.launch {
            val userId = getRoomsUser.getUser().dataOrNull()?.id.orEmpty()
            messagesThreadRepository.subscribe(
                classId,
                chatThreadId,
                userId,
                isActive
            )
        }
    }

    /** Opens [thread] as the service has it now (its translation flag too), and subscribes to its live updates. */
    fun openThread(thread: ThreadUI) {
        viewModelScope.launch { OpenThreadJob(this@MessagesViewModel, thread).run() }
    }

    /** The socket changed the stored messages of [threads]: the open thread's list reads them again. */
    fun onThreadsUpdated(threads: List<String>) {
        if (selectedThread.value?.id in threads) messagesThreadRepository.invalidateMessages()
    }

    fun openChatThread(threadUI: ThreadUI) {
        viewModelScope.launch { threadParticipantsCoroutine(this@MessagesViewModel, threadUI) }
    }

    /**
     * With no selected thread this unsubscribes with an empty id.
     */
    override fun onCleared() {
        messagesThreadRepository.unsubscribe(
            selectedThread.value?.id ?: ""
        )
    }

    fun addAttachment(attachment: AttachmentUI) {
        // Builds a new list instead of changing the current one in place, so observers receive a
        // new value.
        val attachments = ArrayList<AttachmentUI>().also { list ->
            attachmentListLiveDataReadOnly.value?.let { list.addAll(it) }
            // At most 10 attachments per message
            if (list.size < 10) {
                // Re-adding an attachment that is already present leaves the list as it was; it
                // uses equals.
                if (!list.contains(attachment)) {
                    list.add(attachment)
                }
            } else {
                // When the list is already full the attachment is dropped, an error is shown, and
                // the unchanged list is still posted.
                viewModelScope.launch { showErrorSnackbar(this@MessagesViewModel) }
            }
        }
        attachmentListLiveData.value = attachments
    }

    fun onAction(action: MessageAction) {
        when (action) {
            is SendMessage -> translateMessage(action.message)
            is TranslateMessageAction ->
                viewModelScope.launch(
                    context = dispatchersProvider.io,
                    block = { fetchLanguageCoroutine(action) }
                )
            is FlagMessageAction ->
                viewModelScope.launch { threadActionCoroutine(action) }
            is RemoveMessageFlag ->
                viewModelScope.launch { submitAssignmentCoroutine(action) }
            // Compares against the object itself, so it matches only that single instance.
            LoginViewModel -> viewModelScope.launch { emitEmptyCoroutine() }
            is OpenFailedMessageOptions ->
                viewModelScope.launch { emitThreadCoroutine(action) }
            is ShowOriginalText ->
                viewModelScope.launch { emitThreadIdCoroutine(action) }
            is MessageDetails ->
                viewModelScope.launch { emitRecipientCoroutine(action) }
            is EmitFlagAction ->
                viewModelScope.launch { emitFlagCoroutine() }
            is ThreadIdStateAction ->
                viewModelScope.launch { threadIdStateCoroutine() }
            is CheckThreadAction ->
                viewModelScope.launch { checkThreadCoroutine() }
            // The consent asked (consentRequest) is answered.
            is ConfirmAction, is CancelAction -> consentRequest.value = null
            MaxRecipientsReached ->
                viewModelScope.launch { showError.emit(ErrorMessageResId(R.string.max_recipients_reached)) }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    suspend fun loadPagingData(): Flow<PagingData<MessageUI>> {
        // Each page loads 20 messages.
        val pagingConfig = PagingConfig(pageSize = 20)
        val chatId = selectedThread.value?.id ?: ""
        val lastMessageReadAt = selectedThread.value?.lastMessageReadAt.orZero()
        // Calls the fetcher directly and needs the constructor argument to be a ClassIdFetcher.
        val chatLanguage = (getCurrentLocale as ClassIdFetcher).getLocale().code
        // Messages are requested in the user's language only when the thread has translation
        // turned on; otherwise localeCode stays null and text comes back untranslated.
        val localeCode = if (selectedThread.value?.translateMessages.orFalse()) chatLanguage else null
        val pagingSource = MessagesPagingSource(
            messagesThreadRepository,
            chatId,
            lastMessageReadAt,
            localeCode
        )
        // Messages come from the repository's paging source, and the remote mediator fills the
        // repository for the chat selected when this function was called.
        val pager = Pager(
            config = pagingConfig,
            remoteMediator = pagingSource,
            pagingSourceFactory = { messagesThreadRepository.messagesPagingSource() }
        )
        // cachedIn keeps loaded pages across collectors while viewModelScope is alive; each call
        // creates a new Pager.
        return pager.flow
            .map { pagingData -> pagingData.map { message -> mapper.toMessageUI(message) } }
            .cachedIn(viewModelScope)
    }

    /**
     * Each call builds a new eagerly started StateFlow in viewModelScope that lives until the
     * scope is cancelled; it holds the all-empty user until the first value arrives.
     */
    fun userState(): StateFlow<CurrentUserState> =
        getRoomsUser().filterData().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CurrentUserState("", "")
        )

    fun translateMessage(text: String) {
        // The dismissed state of the translate banner decides which thread-creation coroutine
        // handles the text.
        if (isTranslateBannerDismissed.value) {
            viewModelScope.launch { createChatThread(this@MessagesViewModel, text) }
        } else {
            viewModelScope.launch { CreateThreadJob(this@MessagesViewModel, text).run() }
        }
    }

    fun refreshMessages() {
        viewModelScope.launch { ShowErrorJob(this@MessagesViewModel).run() }
    }

    // The members the thread screen and its helpers read (MessagesThreadFragment, ThreadCallback,
    // ThreadHeaderBinding, MessagesThreadAdapter)

    /** The deletion of a failed message (ThreadCallback 6): [IdleEvent], then [MessageIdEvent] or [ErrorEvent]. */
    val messageEvent = MutableStateFlow<Any>(IdleEvent)

    /** A message stored again as sending, by id, for MessageThreadWorker to send (ThreadCallback 1). */
    val resendMessageId = MutableLiveData<String>()

    /** Whether the screen is loading (thread info waits while it is). */
    val loadingState = MutableStateFlow<Boolean?>(false)

    /** The toolbar's back (ThreadHeaderBinding). */
    val navigateBack = MutableLiveData<Any>()

    /** A consent the user is asked for (ThreadCallback 13's dialog); nothing in the code asks yet. */
    val consentRequest = MutableLiveData<Any?>()

    /** One-off errors for the screen to show (ShowErrorJob). */
    val showError = MutableSharedFlow<ErrorMessageResId>()

    /** A send failed: the unknown error shows (the message itself is stored and shown as failed). */
    fun onError() {
        viewModelScope.launch { showErrorSnackbar(this@MessagesViewModel) }
    }

    /** MessageThreadWorker could not send a message again. */
    fun onMessageSendFailed() = onError()

    /** Stores failed [message] as sending again, for MessageThreadWorker to send. */
    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            messagesThreadRepository.saveMessage(toMessage(message).copy(status = 1))
            resendMessageId.value = message.id
        }
    }

    /** The failed message sheet's resend: [message] stored as sending and sent again now (SendMessageJob). */
    fun sendMessageJob(message: MessageUI) {
        viewModelScope.launch { SendMessageJob(this@MessagesViewModel, message).run() }
    }

    /** Drops failed [message]; [messageEvent] tells the screen. */
    fun deleteUnSentMessage(message: MessageUI) {
        viewModelScope.launch {
            messagesThreadRepository.deleteUnsentMessage(message.id)
            messageEvent.value = MessageIdEvent(message.id)
        }
    }

    /** The thread among the signed-in user and the recipients [userIds] chosen (ThreadLoadCoroutine). */
    suspend fun loadThread(userIds: List<String>) = threadLoadCoroutine(userIds)

    /**
     * Deletes the user's [message] on the service (the options' DELETE) and, once accepted, from the
     * stored messages; [messageEvent] tells the screen ([MessageIdEvent], or [ErrorEvent] when refused).
     */
    fun deleteMessage(message: MessageUI) {
        viewModelScope.launch {
            if (messagesThreadRepository.deleteMessage(message.id) is data.result.Success) {
                messagesThreadRepository.deleteUnsentMessage(message.id)
                messageEvent.value = MessageIdEvent(message.id)
            } else {
                messageEvent.value = ErrorEvent
            }
        }
    }

    /** The new message's recipient search text. */
    fun search(query: String) {
        searchQueryLiveData.value = query
    }

    /** A recorded voice message to send. */
    fun onFileReceived(file: File) {
        recordingFileLiveData.value = file
    }

    /** Attachments picked for the next message. */
    fun addAttachments(attachments: List<Attachment>) {
        attachments.forEach { addAttachment(toAttachmentUI(it)) }
    }

    /**
     * What an audio attachment's play toggle does (AudioToggleListener): checked, it plays that
     * attachment; unchecked, it pauses the player, unless the toggle was one of another row
     * ([isAudioItemReset]) and [player] is not playing.
     */
    fun audioState(isAudioItemReset: Boolean, player: AudioPlayerAdapter, isChecked: Boolean): AudioState = when {
        isChecked -> AudioState.PLAY_AUDIO
        !isAudioItemReset || player.mediaPlayer?.isPlaying == true -> AudioState.PAUSE_AUDIO
        else -> AudioState.IDLE
    }
}
