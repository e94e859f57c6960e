/*
 * Holds a submission id, its text content and attachment ids; Gson maps each property to the
 * snake_case key in its SerializedName.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateSubmissionContentDTO(
    @SerializedName("submission_id") val submissionId: String,
    @SerializedName("content") val content: String,
    @SerializedName("attachment_ids") val attachmentsIds: List<String>
)
