// Stands in for com.datadog.android.Datadog of Datadog's dd-sdk-android-core (not served by the
// registry). Nothing is sent: the configuration, consent and user info set last are kept in memory.
package com.datadog.android

import android.content.Context
import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {

    private class InMemorySdkCore(override val name: String, val configuration: Configuration) : SdkCore

    @Volatile
    private var core: InMemorySdkCore? = null

    @Volatile
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set

    /** Sets up the default instance once; a second call keeps the first and returns null. */
    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent): SdkCore? =
        synchronized(this) {
            if (core != null) return null
            this.trackingConsent = trackingConsent
            InMemorySdkCore("_dd.sdk_core.default", configuration).also { core = it }
        }

    @JvmStatic
    fun isInitialized(): Boolean = core != null

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }

    @Volatile
    var userInfo: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    @JvmOverloads
    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap(),
    ) {
        userInfo = extraInfo + mapOf("id" to id, "name" to name, "email" to email)
    }
}
