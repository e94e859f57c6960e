package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through shrinking, because the SerializedName annotations map these properties to JSON keys by name.
 */
@Keep
data class SubmissionHistoryDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("historyType") val historyType: String? = null,
    @SerializedName("message") val message: MessageSubmissionHistoryDTO? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
