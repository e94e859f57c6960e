// Stands in for com.launchdarkly.sdk.android.LDClientInterface of the LaunchDarkly Android SDK
// (launchdarkly-android-client-sdk, not served by the registry): reading feature flags for the
// current context.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext
import java.io.Closeable
import java.util.concurrent.Future

interface LDClientInterface : Closeable {
    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean
    fun intVariation(flagKey: String, defaultValue: Int): Int
    fun stringVariation(flagKey: String, defaultValue: String?): String?
    fun identify(context: LDContext): Future<Void?>
}
