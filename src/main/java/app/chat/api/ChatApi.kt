package app.chat.api

import com.branelor.chat.provider.repository.remote.models.ChatThreadsDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageTranslationDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantSettingsDTO
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.MessageParticipantsDTO
import com.branelor.chat.provider.repository.remote.models.MessagesPageDTO
import com.branelor.chat.provider.repository.remote.models.SendMessageDTO
import com.branelor.chat.provider.repository.remote.models.UnreadCountDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat service: a user's threads, a class's threads page by page with their unread count, a
 * thread's messages page by page, sending, read markers. The class paths are chosen from the names.
 */
interface ChatApi {

    @GET("v1/users/{userId}/threads")
    suspend fun fetchChatThreads(@Path("userId") userId: String): Response<ChatThreadsDTO>

    @GET("v1/threads/{channelId}/messages")
    suspend fun fetchMessages(
        @Path("channelId") channelId: String,
        @Query("user_id") userId: String,
        @Query("filter") filter: String,
        @Query("last_message_read_at") readMarker: String,
        @Query("page_size") pageSize: Long,
        @Query("starting_message_id") startingMessageId: String,
    ): Response<MessagesPageDTO>

    @POST("v1/threads/{threadId}/read")
    suspend fun markThreadAsRead(@Path("threadId") threadId: String, @Query("user_id") userId: String): Response<Unit>

    /** The threads of class [classId] that user [userId] sees, [pageSize] from [pageToken] ("" first). */
    @GET("v1/classes/{classId}/threads")
    suspend fun fetchClassThreads(
        @Path("classId") classId: String,
        @Query("user_id") userId: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<ChatThreadsDTO>

    /** The unread messages of user [userId] in the threads of class [classId]. */
    @GET("v1/classes/{classId}/unread_count")
    suspend fun fetchUnreadCount(@Path("classId") classId: String, @Query("user_id") userId: String): Response<UnreadCountDTO>

    /** Sends [body]'s message to thread [threadId]; the answer is the message as stored. */
    @POST("v1/threads/{threadId}/messages")
    suspend fun sendMessage(@Path("threadId") threadId: String, @Body body: SendMessageDTO): Response<MessageDTO>

    /** Reports (flags) message [messageId] with [body]'s reason and text; the path is chosen from the names. */
    @POST("v1/messages/{messageId}/flags")
    suspend fun flagMessage(@Path("messageId") messageId: String, @Body body: FlagMessageApiDTO): Response<MessageDTO>

    // The chat thread screen; the paths are chosen from the names.

    /** Participant [userId] of thread [threadId] ([isStaff]: looked up among the staff). */
    @GET("v1/threads/{threadId}/participants/{userId}")
    suspend fun fetchParticipant(
        @Path("threadId") threadId: String,
        @Path("userId") userId: String,
        @Query("is_staff") isStaff: Boolean?,
    ): Response<ParticipantDTO>

    /** Creates a thread of class [body].chatId among its users. */
    @POST("v1/threads")
    suspend fun createChatThread(@Body body: CreateChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    /** The people of chat (class) [chatId] whom user [userId] can write to; the path is chosen from the names. */
    @GET("v1/chats/{chatId}/participants")
    suspend fun fetchChatParticipants(@Path("chatId") chatId: String, @Query("user_id") userId: String): Response<MessageParticipantsDTO>

    /** The thread of chat (class) [body].chatId among its user and the users named, if there is one; the path is chosen from the names. */
    @POST("v1/threads/find")
    suspend fun findOrCreateChatThread(@Body body: FindChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    /** Message [messageId]'s text in [language]. */
    @GET("v1/messages/{messageId}/translation")
    suspend fun translateMessage(@Path("messageId") messageId: String, @Query("language") language: String): Response<MessageTranslationDTO>

    /** Thread [threadId] as user [userId] sees it (members, their translation setting). */
    @GET("v1/threads/{threadId}")
    suspend fun fetchChatThread(@Path("threadId") threadId: String, @Query("user_id") userId: String): Response<ChatThreadDTO>

    /** Sets user [userId]'s settings in thread [threadId] (translation); the path is chosen from the names. */
    @PUT("v1/threads/{threadId}/participants/{userId}")
    suspend fun updateParticipant(
        @Path("threadId") threadId: String,
        @Path("userId") userId: String,
        @Body body: ParticipantSettingsDTO,
    ): Response<ChatParticipantDTO>

    /** Withdraws user [userId]'s flag [messageFlagId] of a message; the answer is the message. The path is chosen from the names. */
    @DELETE("v1/flags/{messageFlagId}")
    suspend fun removeMessageFlag(@Path("messageFlagId") messageFlagId: String, @Query("user_id") userId: String): Response<MessageDTO>

    /** Deletes message [messageId] of user [userId]. The path is chosen from the names. */
    @DELETE("v1/messages/{messageId}")
    suspend fun deleteMessage(@Path("messageId") messageId: String, @Query("user_id") userId: String): Response<Unit>

    /** The members who flagged message [messageId]. The path is chosen from the names. */
    @GET("v1/messages/{messageId}/flags")
    suspend fun fetchMessageFlags(@Path("messageId") messageId: String, @Query("user_id") userId: String): Response<MessageParticipantsDTO>
}
