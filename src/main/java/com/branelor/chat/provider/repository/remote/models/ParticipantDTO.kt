package com.branelor.chat.provider.repository.remote.models

/**
 * A participant as the chat service sends it; a student carries its guardians. Every field may be
 * missing from the response.
 */
data class ParticipantDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val guardians: List<ParticipantDTO>? = null
)
