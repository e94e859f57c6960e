/*
 * Wraps a single NotificationPreference under the JSON key "notification_preference" as the
 * request envelope.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationPreferenceBody(
    @SerializedName("notification_preference")
    val notificationPreference: NotificationPreference
)
