/*
 * Gson model for one attachment. Every field except isFlagged is nullable, and the SerializedName
 * keys keep the JSON names fixed if a property is renamed.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("altText") val altText: String? = null,
    @SerializedName("isFlagged") val isFlagged: Boolean
)
