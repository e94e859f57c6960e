/*
 * Gson wrapper that pairs a submissionId with its SubmissionHistoryDTO entries. Both fields are
 * nullable, so check them before reading or iterating.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmissionHistoriesDTO(
    @SerializedName("submissionId") val submissionId: String? = null,
    @SerializedName("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>? = null
)
