package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One notification preference: a service (e.g. "rooms-announcements"), a channel (e.g. "email")
 * and whether it is on.
 */
@Keep
data class NotificationPreference(
    @SerializedName("service")
    val service: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("enabled")
    val enabled: Boolean
)
