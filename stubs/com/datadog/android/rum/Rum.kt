// Stands in for com.datadog.android.rum.Rum of Datadog's dd-sdk-android-rum (not served by the
// registry). Nothing is recorded; the configuration enabled last is kept.
package com.datadog.android.rum

object Rum {

    @Volatile
    var configuration: RumConfiguration? = null
        private set

    @JvmStatic
    fun enable(rumConfiguration: RumConfiguration) {
        configuration = rumConfiguration
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null
}
