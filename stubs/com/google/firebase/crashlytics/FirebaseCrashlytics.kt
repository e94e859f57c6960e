// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics of Firebase Crashlytics
// (firebase-crashlytics, not served by the registry). No report is sent: the instance keeps the
// collection switch and the custom keys it is given.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    private val customKeys = java.util.concurrent.ConcurrentHashMap<String, String>()

    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean = true
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    /** Keeps [value] under [key]; a null key is rejected, as Crashlytics does. */
    fun setCustomKey(key: String?, value: String) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        customKeys[key] = value
    }

    fun getCustomKeys(): Map<String, String> = HashMap(customKeys)

    companion object {
        @Volatile
        private var instance: FirebaseCrashlytics? = null

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            instance ?: synchronized(this) { instance ?: FirebaseCrashlytics().also { instance = it } }
    }
}
