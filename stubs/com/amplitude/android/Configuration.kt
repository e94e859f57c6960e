// Stands in for com.amplitude.android.Configuration of Amplitude's analytics-android (not served
// by the registry): the project's API key and the app context.
package com.amplitude.android

import android.content.Context

open class Configuration(
    val apiKey: String,
    val context: Context,
)
