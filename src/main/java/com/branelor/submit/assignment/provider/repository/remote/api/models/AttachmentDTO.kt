package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * All fields but isFlagged are nullable with null defaults; isFlagged has no default, so it must
 * come from the payload.
 */
@Keep
data class AttachmentDTO(
    @JsonName("id") val id: String? = null,
    @JsonName("fileName") val fileName: String? = null,
    @JsonName("url") val url: String? = null,
    @JsonName("mimeType") val mimeType: String? = null,
    @JsonName("altText") val altText: String? = null,
    @JsonName("isFlagged") val isFlagged: Boolean
)
