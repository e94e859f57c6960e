// Stands in for com.google.firebase.analytics.FirebaseAnalytics of Firebase Analytics
// (firebase-analytics, not served by the registry). Nothing is sent anywhere: the instance keeps
// the collection switch and the default event parameters it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    @Volatile
    var isCollectionEnabled: Boolean = true
        private set

    @Volatile
    var defaultEventParameters: Bundle? = null
        private set

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultEventParameters = parameters?.let { Bundle(it) }
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
