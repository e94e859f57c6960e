package com.branelor.chat.provider.domain.models

/** The user who flagged a message. */
data class Reporter(
    val id: String = "",
    val firstName: String = "",
    val friendlyId: String = "",
    val lastName: String = "",
    val userId: String = ""
)
