// Stands in for com.launchdarkly.sdk.android.LaunchDarklyException of the LaunchDarkly Android SDK
// (not served by the registry).
package com.launchdarkly.sdk.android

class LaunchDarklyException(message: String?, cause: Throwable? = null) : Exception(message, cause)
