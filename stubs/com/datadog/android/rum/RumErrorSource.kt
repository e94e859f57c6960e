// Stands in for com.datadog.android.rum.RumErrorSource of Datadog's dd-sdk-android-rum
// (not served by the registry): where an error came from.
package com.datadog.android.rum

enum class RumErrorSource { NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW }
