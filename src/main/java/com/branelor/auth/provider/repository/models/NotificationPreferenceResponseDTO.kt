package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The preference as saved by the server; missing fields are read as "" / false by the caller.
 */
@Keep
data class NotificationPreferenceResponseDTO(
    @SerializedName("service")
    val service: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("enabled")
    val enabled: Boolean?
)
