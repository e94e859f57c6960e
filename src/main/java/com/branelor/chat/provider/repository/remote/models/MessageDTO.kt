package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A message as the chat service sends it. */
@Keep
data class MessageDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("delivery_id") val deliveryId: String? = null,
    @SerializedName("chat_thread_id") val chatThreadId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("created_by") val createdBy: ChatParticipantDTO? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("is_flagged") val isFlagged: Boolean? = null,
    @SerializedName("attachments") val attachments: List<MessageAttachmentDTO>? = null,
    /** The members who read the message, each with the time of the read (`last_read_at`). */
    @SerializedName("read_by") val readBy: List<ChatParticipantDTO>? = null,
)

/** A file of a message, as the chat service sends it. */
@Keep
data class MessageAttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("url") val url: String? = null,
)

/** The signed-in user's settings in a thread: whether its messages are translated for them. */
@Keep
data class ParticipantSettingsDTO(
    @SerializedName("translate_messages") val translateMessages: Boolean,
)

/** One page of a thread's messages; nextMessageId starts the next page, null on the last one. */
@Keep
data class MessagesPageDTO(
    @SerializedName("messages") val messages: List<MessageDTO>? = null,
    @SerializedName("next_message_id") val nextMessageId: String? = null,
)

/** A message to send: its author, the id the app gave it, its text, whether the others get a push, and its files. */
@Keep
data class SendMessageDTO(
    @SerializedName("user_id") val userId: String,
    @SerializedName("delivery_id") val deliveryId: String,
    @SerializedName("content") val content: String,
    @SerializedName("send_push_notification") val sendPushNotification: Boolean,
    @SerializedName("attachments") val attachments: List<MessageAttachmentDTO> = emptyList(),
)

/** A report of message [messageId] by user [userId]: the reporter's [text] and the reason ([reasonType], a ReportReasonType name). */
@Keep
data class FlagMessageApiDTO(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("text") val text: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("reason_type") val reasonType: String?,
)

/** A new thread of class (chat) [chatId] among users [userIds]. */
@Keep
data class CreateChatThreadRequestBodyDTO(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("user_ids") val userIds: List<String>,
)

/** The thread of chat (class) [chatId] among user [currentUserId] and users [userIds], to be found. */
@Keep
data class FindChatThreadRequestBodyDTO(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("current_user_id") val currentUserId: String,
    @SerializedName("user_ids") val userIds: List<String>,
)

/** A message's text translated into the language asked for. */
@Keep
data class MessageTranslationDTO(
    @SerializedName("translated_text") val translatedText: String? = null,
)
