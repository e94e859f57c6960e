package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Kept through shrinking, because the b_2 annotations map these properties to JSON keys by name.
 */
@Keep
data class SubmissionHistoryDTO(
    @b_2("id") val id: String? = null,
    @b_2("historyType") val historyType: String? = null,
    @b_2("message") val message: MessageSubmissionHistoryDTO? = null,
    @b_2("createdAt") val createdAt: String? = null
)
