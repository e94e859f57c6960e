// Stands in for com.datadog.android.rum.RumMonitor of Datadog's dd-sdk-android-rum (not served by
// the registry): global attributes and custom actions, kept in memory.
package com.datadog.android.rum

interface RumMonitor {
    fun addAttribute(key: String, value: Any?)

    fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>)
}
