package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Every field is optional and defaults to null, so consumers must handle any of them being absent.
 */
@Keep
data class MessageSubmissionHistoryDTO(
    @JsonName("action") val action: String? = null,
    @JsonName("attachments") val attachments: List<AttachmentDTO>? = null,
    @JsonName("author") val author: String? = null,
    @JsonName("content") val content: String? = null,
    @JsonName("feedback") val feedback: String? = null,
    @JsonName("status") val status: String? = null
)
