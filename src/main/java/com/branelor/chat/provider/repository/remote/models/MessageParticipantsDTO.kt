package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The members of a message's thread who read it, or who flagged it, as the chat service sends them. */
@Keep
data class MessageParticipantsDTO(
    @SerializedName("participants") val participants: List<ChatParticipantDTO>? = null,
)
