package com.branelor.chat.provider.domain.models

/**
 * A member of a chat thread. [participantType] is the service's type name
 * ("PARTICIPANT_TYPE_STAFF", "PARTICIPANT_TYPE_GUARDIAN", "PARTICIPANT_TYPE_STUDENT"); [wards]
 * holds the names of the member's wards, comma-separated.
 */
data class ChatParticipant(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val participantType: String = "",
    val lastReadAt: String = "",
    val wards: String = ""
)
