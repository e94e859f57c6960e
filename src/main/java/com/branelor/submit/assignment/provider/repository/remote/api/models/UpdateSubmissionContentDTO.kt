package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Kept so the annotated JSON field names survive shrinking.
 */
@Keep
data class UpdateSubmissionContentDTO(
    @b_2("submission_id") val submissionId: String,
    @b_2("content") val content: String,
    @b_2("attachment_ids") val attachmentsIds: List<String>
)
