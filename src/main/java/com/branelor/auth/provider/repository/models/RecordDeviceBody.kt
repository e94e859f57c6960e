package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of record_device: the push token, the app version and the push provider
 * ("internal" or "onesignal").
 */
@Keep
data class RecordDeviceBody(
    @SerializedName("firebase_token")
    val firebaseToken: String?,
    @SerializedName("platform_external_app_version")
    val platformExternalAppVersion: String?,
    @SerializedName("push_provider")
    val pushProvider: String?
)
