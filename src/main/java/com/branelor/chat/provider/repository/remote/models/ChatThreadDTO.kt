package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chat thread as the chat service sends it; every field may be missing. */
@Keep
data class ChatThreadDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("unread_count") val unreadCount: Int? = null,
    @SerializedName("is_muted") val isMuted: Boolean? = null,
    @SerializedName("is_archived") val isArchived: Boolean? = null,
    @SerializedName("participants") val participants: List<ChatParticipantDTO>? = null,
    @SerializedName("last_message") val lastMessage: MessageDTO? = null,
    @SerializedName("translate_messages") val translateMessages: Boolean? = null,
)

/** The user's chat threads; a page of them names where the next starts ("" after the last). */
@Keep
data class ChatThreadsDTO(
    @SerializedName("threads") val threads: List<ChatThreadDTO>? = null,
    @SerializedName("next_page_token") val nextPageToken: String? = null,
)

/** The unread messages of a class's threads. */
@Keep
data class UnreadCountDTO(
    @SerializedName("unread_count") val unreadCount: Int? = null,
)

/** Ends the socket subscription named by [identifier]. */
@Keep
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("command") val command: String = "unsubscribe",
    @SerializedName("identifier") val identifier: String,
)
