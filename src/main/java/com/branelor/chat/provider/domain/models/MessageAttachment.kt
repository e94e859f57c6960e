package com.branelor.chat.provider.domain.models

/**
 * A file attached to a chat message. It has two name fields; the mappers fill both with the file
 * name.
 */
data class MessageAttachment(
    val id: String = "",
    val fileName: String = "",
    val name: String = "",
    val mimeType: String = "",
    val url: String = "",
    val isFlagged: Boolean = false,
    val thumbnail: String = ""
)
