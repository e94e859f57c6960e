// Stands in for com.datadog.android.rum.GlobalRumMonitor of Datadog's dd-sdk-android-rum (not
// served by the registry). The monitor sends nothing; it keeps the attributes and actions given.
package com.datadog.android.rum

object GlobalRumMonitor {

    private val monitor = InMemoryRumMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor

    private class InMemoryRumMonitor : RumMonitor {
        val attributes = java.util.concurrent.ConcurrentHashMap<String, Any?>()
        val actions = java.util.Collections.synchronizedList(mutableListOf<Triple<RumActionType, String, Map<String, Any?>>>())

        override fun addAttribute(key: String, value: Any?) {
            if (value == null) attributes.remove(key) else attributes[key] = value
        }

        override fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
            actions.add(Triple(type, name, attributes.toMap()))
        }
    }
}
