// Stands in for com.datadog.android.Datadog of Datadog's dd-sdk-android-core (not served by the
// registry). Nothing is sent: the user info set last is kept in memory.
package com.datadog.android

object Datadog {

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
