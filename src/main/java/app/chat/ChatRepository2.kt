/*
 * Keeps a chat token as observable state and writes lists of chats into the local database as
 * thread, participant and thread-user rows. saveChats turns each Chat into a ChatEntity and each
 * of its participants into a ParticipantEntity tied to that chat's id. It stores both lists in one
 * database call, then stores thread-user pairs chat by chat. updateToken writes the flow that
 * currentToken exposes read-only.
 */
package app.chat

import app.chat.db.ChatDatabase
import app.compat.ChatMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChatRepository2(
    private val api: ApiClientHolder,
    private val database: ChatDatabase,
    private val mapper: ChatMapper,
    private val classesRepository: ClassesStateManager,
    private val webSocketFactory: SocketFactory,
    private val dispatchersProvider: DispatchersProvider,
    private val getRoomsUser: GetRoomsUser
) {
    companion object {
        val ALLOWED_IDS = listOf(1, 3, 4, 6, 8)
    }
    
    /**
     * Public and mutable, so callers can also set it directly and bypass the checks in
     * updateToken; currentToken is a read-only view of this same flow.
     */
    val token = MutableStateFlow<String?>(null)
    val currentToken: StateFlow<String?> = token

    private val cachedThreads = HashMap<String, Chat>()
    private val cachedChats = HashMap<String, Chat>()
    
    /**
     * Work launched here runs on the IO dispatcher, and the SupervisorJob keeps one failed child
     * from cancelling its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    // A repeated or empty token clears the stored one
    fun updateToken(token: String) {
        // With "a" stored, updateToken("b") stores "b", and calling it again with "b" stores null.
        // A third call with "b" then stores "b" again, because the stored value is now null.
        this.token.value = if (token != currentToken.value && token.isNotEmpty()) {
            token
        } else null
    }
    
    private fun logError(throwable: Throwable?) {
        // Logs only the message at debug level, so a null throwable or message is logged as
        // "null".
        Timber.d("Error Occurred : ${throwable?.message}")
    }
    
    suspend fun getChatThread(threadId: String) = withContext(dispatchersProvider.io) {
    }

    suspend fun saveChats(chats: List<Chat>) {
        // Produces one ChatEntity per Chat, in input order, with the type converted through
        // toInt().
        val threads = chats.map { chat ->
            ChatEntity(
                id = chat.id,
                title = chat.title,
                subtitle = chat.subtitle,
                imageUrl = chat.imageUrl,
                updatedAt = chat.updatedAt,
                type = chat.type.toInt(),
                status = chat.status,
                ownerId = chat.ownerId,
                isMuted = chat.isMuted,
                unread = chat.unread,
                priority = chat.priority,
                size = chat.size,
                isArchived = chat.isArchived,
                tags = chat.tags,
                lastMessageId = chat.lastMessageId,
                lastMessageText = chat.lastMessageText,
                timestamp = chat.timestamp,
                isPinned = chat.isPinned,
                roomId = chat.roomId,
                extra = chat.extra,
                nameKey = chat.nameKey
            )
        }
        // Produces one row per participant per chat, so a user in two chats gets two rows with
        // different chatThreadId values.
        val participants = chats.flatMap { chat ->
            chat.participants.map { p ->
                ParticipantEntity(
                    userId = p.userId,
                    chatThreadId = chat.id,
                    firstName = p.firstName,
                    lastName = p.lastName,
                    avatar = p.avatarUrl,
                    email = p.email,
                    role = p.role,
                    phone = p.phone,
                    lastSeen = "",
                    isAdmin = p.isAdmin
                )
            }
        }
        // Threads and participants are saved before any thread-user rows are written.
        database.saveChatsAndParticipants(threads, participants)
        // Calls saveThreadUsers once per chat, so a chat with no participants still makes a call
        // with an empty list.
        for (chat in chats) {
            val userIds = chat.participants.map { p ->
                ThreadUserEntity(
                    chat.id,
                    p.userId
                )
            }
            database.saveThreadUsers(userIds)
        }
    }
}
