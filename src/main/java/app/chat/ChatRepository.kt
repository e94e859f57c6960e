package app.chat

import app.audio.DispatchersProvider
import app.chat.api.ChatApi
import app.chat.db.MessagesDao
import app.chat.db.MessagesThreadDao
import app.chat.db.RemoteKeysDao
import app.chat.db.entities.RemoteKeyEntity
import chats.ChatEntity
import participants.ParticipantEntity
import participants.ThreadUserEntity
import app.rooms.GetRoomsUser
import app.socket.SocketCommandSender
import app.socket.SocketFactory
import com.branelor.chat.provider.domain.models.ChatThreadData
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.MessageAttachmentDTO
import com.branelor.chat.provider.repository.remote.models.SendMessageDTO
import com.branelor.chat.provider.repository.remote.models.MessageParticipantsDTO
import kotlinx.coroutines.flow.flow
import models.FlaggedItemListener
import retrofit2.Response
import app.chat.messages.ReportReasonType
import app.chat.paging.MessagesPagingSource
import app.chat.outbox.ThreadInfo
import app.chat.outbox.ChatThreadError
import app.chat.outbox.ChatThreadLookup
import app.chat.outbox.ChatThreadNotFound
import app.chat.outbox.ThreadSuccess
import com.branelor.chat.provider.domain.models.ChatParticipant
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.takeWhile
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.google.gson.Gson
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import outcome.Outcome
import app.chat.messages.toMessageAttachmentUI
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantSettingsDTO
import result.ApiError
import result.ApiResult
import result.SuccessState
import result.safeApiCall

/**
 * The signed-in user's chat: threads and messages come from the chat service ([api]) and are kept
 * in the messages database, which the screens read; live changes of an open thread come over a
 * socket session from [chatSync].
 */
class ChatRepository(
    val api: ChatApi,
    val mapper: ChatMapper,
    val messagesThreadDao: MessagesThreadDao,
    val chatDao: MessagesDao,
    val remoteKeysDao: RemoteKeysDao,
    private val chatSync: SocketFactory,
    private val dispatchers: DispatchersProvider,
    private val getRoomsUser: GetRoomsUser,
) {
    /** The open socket session of each thread, by thread id. */
    val sockets = HashMap<String, SocketCommandSender>()

    /** The socket subscription identifier of each thread, by thread id. */
    val subscriptionIds = HashMap<String, String>()

    private val gson = Gson()

    private var ownScope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** Where the repository's own work runs; the list's view model cancels it when cleared, the next use starts a new one. */
    val scope: CoroutineScope
        get() = ownScope.takeIf { it.isActive } ?: CoroutineScope(SupervisorJob() + dispatchers.io).also { ownScope = it }

    /** The unread messages of the class last fetched ([fetchConversations]), as the service counts them. */
    private val classUnreadCount = MutableStateFlow(0)

    private suspend fun currentUserId(): String? = (getRoomsUser.getUser() as? Outcome.Success)?.data?.id

    /** The unread messages of the class's threads: the service's count, fetched again after each read mark. */
    fun unreadMessagesCount(): Flow<Int> = classUnreadCount

    private var currentClassId: String? = null

    /** Fetches the unread count of class [classId]'s threads (in [scope]); the list pages its threads through [messagesPagingSource]. */
    fun fetchConversations(classId: String) {
        currentClassId = classId
        scope.launch { fetchUnreadCount(classId) }
    }

    private suspend fun fetchUnreadCount(classId: String) {
        val userId = currentUserId() ?: return
        val count = try {
            api.fetchUnreadCount(classId, userId).body()?.unreadCount
        } catch (e: Exception) {
            null
        } ?: return
        if (classId == currentClassId) classUnreadCount.value = count
    }

    /** One page of class [classId]'s threads from [pageToken] ("" first), and where the next starts ("" after the last). */
    suspend fun fetchConversationsPage(classId: String, pageToken: String, pageSize: Int): ApiResponse<Pair<List<ChatThreadData>, String>> =
        withContext(dispatchers.io) {
            val userId = currentUserId() ?: return@withContext Failure(GenericError)
            val body = try {
                api.fetchClassThreads(classId, userId, pageSize, pageToken).takeIf { it.isSuccessful }?.body()
            } catch (e: Exception) {
                null
            } ?: return@withContext Failure(GenericError)
            val threads = body.threads.orEmpty().mapNotNull { mapper.toThread(it) }
            saveChats(threads)
            Success(threads to body.nextPageToken.orEmpty())
        }

    /**
     * Stores [chats] (ChatRepository2.saveChats, the first commit's form): the threads with their
     * members, then each thread's links to its users.
     */
    suspend fun saveChats(chats: List<ChatThreadData>) {
        val threads = chats.map { chat ->
            ChatEntity(
                chatThreadId = chat.id,
                title = chat.name,
                lastMessageContent = chat.lastMessage?.content,
                lastMessageSendAt = chat.lastMessage?.createdAt,
                unreadMessages = chat.unreadCount > 0,
                unreadMessagesCount = chat.unreadCount.toLong(),
                totalParticipants = chat.participants.size.toLong(),
                threadType = chat.type,
            )
        }
        // Participants of every chat go into one flat list, each row tagged with its chat's id so
        // rows from different chats stay apart.
        val participants = chats.flatMap { chat ->
            chat.participants.map { p ->
                ParticipantEntity(
                    userId = p.userId,
                    threadId = chat.id,
                    participantId = p.id,
                    firstName = p.firstName,
                    lastName = p.lastName,
                    email = p.email,
                    avatarUrl = p.avatarUrl,
                    type = p.participantType,
                    wards = p.wards,
                )
            }
        }
        // Threads and participants are written together before any thread-user link, so the links
        // are stored only after their threads.
        chatDao.saveChatsAndParticipants(threads, participants)
        // One saveThreadUsers call per chat; a chat with no participants still makes a call, with
        // an empty list.
        for (chat in chats) {
            chatDao.saveThreadUsers(chat.participants.map { p -> ThreadUserEntity(chat.id, p.userId) })
        }
    }

    /** Stores [participants], the members of a thread just made (FindChatThreadData), without their thread. */
    suspend fun saveParticipants(participants: List<ChatParticipant>) {
        chatDao.saveParticipants(participants.map { p ->
            ParticipantEntity(
                userId = p.userId,
                participantId = p.id,
                firstName = p.firstName,
                lastName = p.lastName,
                email = p.email,
                avatarUrl = p.avatarUrl,
                type = p.participantType,
                wards = p.wards,
            )
        })
    }

    /** Stores thread [thread] with its members, as [saveChats] does a page of them. */
    suspend fun saveChatThread(thread: ChatThreadData) = saveChats(listOf(thread))

    /** The threads of class [classId], page by page from the service. */
    fun messagesPagingSource(classId: String): PagingSource<String, ChatThreadData> = object : PagingSource<String, ChatThreadData>() {
        override fun getRefreshKey(state: PagingState<String, ChatThreadData>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatThreadData> =
            when (val page = fetchConversationsPage(classId, params.key.orEmpty(), params.loadSize)) {
                is Success -> LoadResult.Page(page.data.first, null, page.data.second.takeIf { it.isNotEmpty() })
                else -> LoadResult.Error(IOException("The threads of class $classId could not be loaded"))
            }
    }

    /**
     * Loads the next [pageSize] messages of thread [threadId] (the first page when none is stored)
     * and stores them with where the page after starts. The answer is the thread's stored messages.
     */
    suspend fun fetchMessages(threadId: String, pageSize: Long): ApiResponse<List<Message>> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext Failure(GenericError)
        val startingMessageId = remoteKeysDao.getKey(threadId)?.nextMessageId.orEmpty()
        val response = try {
            FetchMessagesLambda(this@ChatRepository, threadId, userId, pageSize, startingMessageId)()
        } catch (e: Exception) {
            return@withContext Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return@withContext Failure(GenericError)
        chatDao.insertMessages(body.messages.orEmpty().mapNotNull { mapper.toMessageEntity(it, threadId) })
        // Who read each message (the message details' read-by list, GetUnreadMessagesFlowLambda), with the readers.
        messagesThreadDao.insertReads(body.messages.orEmpty().flatMap { mapper.toReadEntities(it) })
        saveParticipants(body.messages.orEmpty().flatMap { it.readBy.orEmpty() }.map { mapper.toParticipant(it) })
        remoteKeysDao.insert(RemoteKeyEntity(threadId, body.nextMessageId))
        Success(getMessages(threadId))
    }

    /** The stored messages of thread [threadId], oldest first. */
    suspend fun getMessages(threadId: String): List<Message> =
        chatDao.getMessages(threadId).map { mapper.toMessage(it) }

    /**
     * Sends [message] to its thread (the send: its callers name it so), with a push to the others when
     * [sendPushNotification]; the answer is the message as the service stored it.
     */
    suspend fun updateMessageFlagged(message: Message, sendPushNotification: Boolean): ApiResponse<Message> =
        withContext(dispatchers.io) {
            val userId = currentUserId() ?: return@withContext Failure(GenericError)
            val body = try {
                api.sendMessage(
                    message.chatThreadId,
                    SendMessageDTO(userId, message.deliveryId, message.content, sendPushNotification,
                        message.messageAttachments.map { MessageAttachmentDTO(it.id, it.fileName, it.mimeType, it.url) }),
                ).takeIf { it.isSuccessful }?.body()
            } catch (e: Exception) {
                null
            } ?: return@withContext Failure(GenericError)
            Success(mapper.toMessage(body).also { answeredMessages.tryEmit(it.copy(status = 3)) })
        }

    /**
     * Reports message [messageId] for [reasonType] as the signed-in user (FlagMessageFlowLambda: the reason fills
     * the report's reason and its text); the answer is the message as flagged.
     */
    suspend fun flagMessage(messageId: String, reasonType: ReportReasonType?): ApiResponse<Message> =
        withContext(dispatchers.io) {
            val userId = currentUserId() ?: return@withContext Failure(GenericError)
            val answer = flow<Any?> { FlagMessageFlowLambda(this@ChatRepository, messageId, reasonType?.name.orEmpty(), userId)(this) }.first()
            val body = (answer as? SuccessState<*>)?.data as? MessageDTO ?: return@withContext Failure(GenericError)
            Success(mapper.toMessage(body))
        }

    /** Marks thread [threadId] read on the service and, once accepted, in the database. */
    suspend fun markThreadAsRead(threadId: String): ApiResponse<Unit> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext Failure(GenericError)
        val accepted = try {
            api.markThreadAsRead(threadId, userId).isSuccessful
        } catch (e: Exception) {
            false
        }
        if (!accepted) return@withContext Failure(GenericError)
        chatDao.getChat(threadId)?.let { chatDao.insertChat(it.copy(unreadMessages = false, unreadMessagesCount = 0)) }
        currentClassId?.let { fetchUnreadCount(it) }
        Success(Unit)
    }

    // The chat thread screen (MessagesThreadFragment, MessagesViewModel)

    /** The thread whose stored messages [messagesPagingSource] pages: the one [MessagesPagingSource] last loaded. */
    var pagedThreadId: String = ""

    private var pagedMessages: PagingSource<Int, Message>? = null

    /** Makes the thread's list read the stored messages again (as Room does when its table changes). */
    fun invalidateMessages() {
        pagedMessages?.invalidate()
    }

    /** Stores [message] with its send state; the thread's list shows it. */
    suspend fun saveMessage(message: Message) {
        chatDao.insertMessages(listOf(mapper.toMessageEntity(message)))
        invalidateMessages()
    }

    /** The stored messages of thread [pagedThreadId], newest first, by offset. */
    fun messagesPagingSource(): PagingSource<Int, Message> = object : PagingSource<Int, Message>() {
        override fun getRefreshKey(state: PagingState<Int, Message>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> {
            val offset = params.key ?: 0
            val messages = getMessages(pagedThreadId).asReversed()
            val page = messages.drop(offset).take(params.loadSize)
            val next = offset + page.size
            return LoadResult.Page(page, null, next.takeIf { it < messages.size })
        }
    }.also { pagedMessages = it }

    /**
     * Sends the thread's messages stored as sending (status 1) and stores each as sent (3) or failed
     * (2); the answer is whether all were sent.
     */
    suspend fun syncMessageThread(): androidx.work.ListenableWorker.Result {
        val pending = chatDao.getMessagesWithStatus(1).map { mapper.toMessage(it) }
        var allSent = true
        pending.forEach { message ->
            val sent = updateMessageFlagged(message, true) is Success
            saveMessage(message.copy(status = if (sent) 3 else 2))
            allSent = allSent && sent
        }
        return if (allSent) androidx.work.ListenableWorker.Result.success() else androidx.work.ListenableWorker.Result.failure()
    }

    // The retry of a message to a teacher (AssignmentMessageThreadWorker, MessageRetryCoroutine)

    private val answeredMessages = MutableSharedFlow<Message>(replay = 1, extraBufferCapacity = 16)

    /**
     * The messages as the service last answered them, each as sent (status 3, as a listed message is
     * stored): a send's answer, a message the socket pushed.
     */
    val lastMessageReadFlow: Flow<Message> = answeredMessages

    /** The stored message [messageId]; it must be stored. */
    suspend fun loadChatThread(messageId: String): Message =
        mapper.toMessage(chatDao.getMessage(messageId) ?: throw NoSuchElementException(messageId))

    /** A message's send state changed: the thread's list shows it again. */
    fun onMessageStatus(message: Message) {
        invalidateMessages()
    }

    /** Drops stored message [id] (a failed message the user deletes). */
    suspend fun deleteUnsentMessage(id: String) {
        chatDao.deleteMessage(id)
        invalidateMessages()
    }

    /** An answer of the service as the thread's use cases take it: its body, or the failure with the status code. */
    private suspend fun <T> apiResult(call: suspend () -> retrofit2.Response<T>): result.ApiResult<T> = withContext(dispatchers.io) {
        when (val answer = safeApiCall(call)) {
            is result.SuccessState -> answer.data?.let { result.SuccessState(it) } ?: result.ApiError(code = 0)
            else -> result.ApiError(code = (answer as? result.ApiError)?.code ?: 0)
        }
    }

    /** Participant [userId] of thread [threadId], among the staff when [isStaff]. */
    suspend fun fetchParticipant(threadId: String, userId: String, isStaff: Boolean): result.ApiResult<ParticipantDTO> =
        apiResult { api.fetchParticipant(threadId, userId, isStaff) }

    /** Participant [userId] of thread [threadId]. */
    suspend fun fetchParticipantDetails(threadId: String, userId: String): result.ApiResult<ParticipantDTO> =
        apiResult { api.fetchParticipant(threadId, userId, null) }

    /** Creates a thread of class [classId] among the signed-in user and [participants] (FindChatThreadData stores its members). */
    suspend fun fetchChatThread(classId: String, participants: List<String>): result.ApiResult<ChatThreadData> {
        // The request names all the thread's users: the signed-in user with the others.
        val userId = currentUserId() ?: return result.ApiError(code = 0)
        val dto = apiResult { CreateChatThreadLambda(this, classId, listOf(userId) + participants)() }
        return mapper.takeIf { dto is result.SuccessState }?.toThread(dto.data!!)?.let { result.SuccessState(it) } ?: result.ApiError(code = 0)
    }

    /** The people of chat (class) [threadId] whom the signed-in user can write to, as the service lists them. */
    suspend fun getThreadParticipants(threadId: String): Outcome<List<ChatParticipant>> {
        val userId = currentUserId() ?: return Outcome.ApiFailure()
        val dto = apiResult { api.fetchChatParticipants(threadId, userId) }
        return if (dto is result.SuccessState) Outcome.Success(dto.data.participants.orEmpty().map { mapper.toParticipant(it) }) else Outcome.ApiFailure()
    }

    /** The thread of chat (class) [chatId] among [currentUserId] and [userIds]: found, not found (404), or an error. */
    suspend fun findChatThread(chatId: String, currentUserId: String, userIds: List<String>): ChatThreadLookup =
        app.chat.outbox.FindChatThreadSuspend(app.chat.outbox.MessagesThreadDeps(this, dispatchers), chatId, currentUserId, userIds).find()

    /**
     * The thread of chat (class) [chatId] among [currentUserId] and [userIds]; a failure carries the code of the
     * service's error body (5: no such thread), else the HTTP status.
     */
    suspend fun fetchChatThreadById(chatId: String, currentUserId: String, userIds: List<String>): result.ApiResult<ChatThreadData?> =
        withContext(dispatchers.io) {
            val response = try {
                FindChatThreadLambda(this@ChatRepository, chatId, currentUserId, userIds)()
            } catch (e: Exception) {
                return@withContext result.ApiError(code = 0)
            }
            val body = response.body()
            if (response.isSuccessful && body != null) return@withContext result.SuccessState(mapper.toThread(body))
            val code = runCatching { gson.fromJson(response.errorBody()?.string(), com.google.gson.JsonObject::class.java)?.get("code")?.asInt }.getOrNull()
            result.ApiError(code = code ?: response.code())
        }

    /** Message [id]'s text in [language]. */
    fun translateMessage(id: String, language: String): Flow<result.ApiResult<ThreadInfo>> = flow {
        val dto = apiResult { api.translateMessage(id, language) }
        emit(if (dto is result.SuccessState) result.SuccessState(ThreadInfo(dto.data.translatedText.orEmpty())) else result.ApiError(code = 0))
    }

    /**
     * Opens the live session of thread [threadId] (one per thread) as user [userId] of class [classId]: once the
     * socket opens it subscribes to the thread (the identifier is kept in [subscriptionIds]); each message the
     * server pushes there is stored, and its thread is told in [subscriptions].
     */
    fun subscribe(classId: String, threadId: String, userId: String, isActive: Boolean) {
        if (threadId.isEmpty() || sockets.containsKey(threadId)) return
        val identifier = gson.toJson(mapOf("class_id" to classId, "thread_id" to threadId, "user_id" to userId, "translate_messages" to isActive))
        subscriptionIds[threadId] = identifier
        val session = chatSync.createSession(scope, listOf(gson.toJson(mapOf("command" to "subscribe", "identifier" to identifier))))
        sockets[threadId] = session
        scope.launch {
            session.updates.receiveAsFlow().takeWhile { it.error == null }.collect { update ->
                val dto = update.message?.body?.let { gson.fromJson(it, MessageDTO::class.java) } ?: return@collect
                mapper.toMessageEntity(dto, threadId)?.let { chatDao.insertMessages(listOf(it)) }
                answeredMessages.tryEmit(mapper.toMessage(dto).copy(status = 3))
                updatedThreads.tryEmit(listOf(threadId))
            }
        }
    }

    private val updatedThreads = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)

    /**
     * The ids of the threads whose stored messages a socket session just changed ([subscribe]); the
     * thread screen (ThreadRefreshJob) shows its thread's again.
     */
    val subscriptions: Flow<List<String>> = updatedThreads

    /** Ends the live session of thread [threadId], if one is open. */
    fun unsubscribe(threadId: String) {
        val session = sockets.remove(threadId) ?: return
        subscriptionIds.remove(threadId)?.let { session.sendCommand(gson.toJson(MercurySubscriptionDisconnectCommand(identifier = it))) }
        session.session?.webSocket?.close(1000, null)
        session.session = null
    }


    /** Thread [threadId] with its members, as the signed-in user sees it. */
    suspend fun getChatThread(threadId: String): ApiResult<ChatThreadData> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext ApiError()
        when (val result = safeApiCall { api.fetchChatThread(threadId, userId) }) {
            is SuccessState -> result.data?.let { mapper.toThread(it) }?.also { scope.launch { saveChatThread(it) } }?.let { SuccessState(it) } ?: ApiError()
            else -> ApiError(code = (result as? ApiError)?.code)
        }
    }

    /** Sets whether the signed-in user has thread [threadId]'s messages translated (the translation switch). */
    suspend fun fetchParticipant(threadId: String, translateMessages: Boolean): ApiResult<ChatParticipantDTO?> =
        withContext(dispatchers.io) {
            val userId = currentUserId() ?: return@withContext ApiError()
            safeApiCall { api.updateParticipant(threadId, userId, ParticipantSettingsDTO(translateMessages)) }
        }

    /** The files of thread [threadId]'s messages, newest first (messages filtered to those with files). */
    suspend fun fetchThreadAttachments(threadId: String): ApiResponse<List<AttachmentUI>> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext Failure(GenericError)
        val body = try {
            api.fetchMessages(threadId, userId, "MESSAGES_FILTER_ATTACHMENTS", "IGNORE_LAST_MESSAGE_READ_AT", 100, "")
                .takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            null
        } ?: return@withContext Failure(GenericError)
        Success(body.messages.orEmpty().map { mapper.toMessage(it) }
            .flatMap { message -> message.messageAttachments.map { toMessageAttachmentUI(it, message.createdAt) } })
    }

    /** Withdraws the signed-in user's flag [messageFlagId] (the remove-flag sheet); the answer is the message. */
    suspend fun removeMessageFlag(messageFlagId: String): ApiResponse<Message> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext Failure(GenericError)
        val body = try {
            api.removeMessageFlag(messageFlagId, userId).takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            null
        } ?: return@withContext Failure(GenericError)
        Success(mapper.toMessage(body))
    }

    /** Deletes message [messageId] of the signed-in user on the service. */
    suspend fun deleteMessage(messageId: String): ApiResponse<Unit> = withContext(dispatchers.io) {
        val userId = currentUserId() ?: return@withContext Failure(GenericError)
        val accepted = try {
            api.deleteMessage(messageId, userId).isSuccessful
        } catch (e: Exception) {
            false
        }
        if (accepted) Success(Unit) else Failure(GenericError)
    }

    /** The members who read [message] after it was sent, as stored with its thread's messages (the message details' read-by list). */
    @Suppress("UNCHECKED_CAST")
    fun getUnreadMessagesFlow(message: Message): Flow<List<FlaggedItemListener>> =
        flow<List<*>> { GetUnreadMessagesFlowLambda(this@ChatRepository, message)(this) }.flowOn(dispatchers.io) as Flow<List<FlaggedItemListener>>

    /** The members who flagged [message] (the message details' flags list), empty when the service fails. */
    fun deleteMessageFlow(message: Message): Flow<List<FlaggedItemListener>> =
        flow { emit(messageParticipants { api.fetchMessageFlags(message.id, it) }) }

    /** The unread count the message details follow ([unreadMessagesCount]). */
    val getUnreadCountFlow: Flow<Int>
        get() = unreadMessagesCount()

    private suspend fun messageParticipants(call: suspend (String) -> Response<MessageParticipantsDTO>): List<FlaggedItemListener> =
        withContext(dispatchers.io) {
            val userId = currentUserId() ?: return@withContext emptyList()
            val body = try {
                call(userId).takeIf { it.isSuccessful }?.body()
            } catch (e: Exception) {
                null
            }
            body?.participants.orEmpty().map {
                FlaggedItemListener(it.id.orEmpty(), it.userId.orEmpty(), it.firstName.orEmpty(), it.lastName.orEmpty(),
                    it.avatarUrl.orEmpty(), it.participantType.orEmpty())
            }
        }
}
