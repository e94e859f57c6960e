package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Both fields may be null when missing from the response.
 */
@Keep
data class SubmissionHistoriesDTO(
    @JsonName("submissionId") val submissionId: String? = null,
    @JsonName("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>? = null
)
