/*
 * Gson model for one entry in a submission's history, holding its action, author, content,
 * feedback, status and AttachmentDTO list. Every field is nullable and defaults to null.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageSubmissionHistoryDTO(
    @SerializedName("action") val action: String? = null,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("status") val status: String? = null
)
