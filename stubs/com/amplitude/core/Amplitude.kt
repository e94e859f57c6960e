// Stands in for com.amplitude.core.Amplitude of Amplitude's analytics-core (not served by the
// registry). Nothing is uploaded: tracked events run through the added plugins (Before, then
// Enrichment, then Destination) and are kept in memory.
package com.amplitude.core

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

open class Amplitude {

    private val plugins = mutableListOf<Plugin>()
    private val tracked = mutableListOf<BaseEvent>()

    @Volatile
    private var userId: String? = null

    fun add(plugin: Plugin): Amplitude {
        plugin.setup(this)
        synchronized(plugins) { plugins.add(plugin) }
        return this
    }

    fun remove(plugin: Plugin): Amplitude {
        synchronized(plugins) { plugins.remove(plugin) }
        return this
    }

    fun track(event: BaseEvent): Amplitude {
        var current: BaseEvent? = event
        val ordered = synchronized(plugins) { plugins.sortedBy { it.type.ordinal } }
        for (plugin in ordered) {
            current = current?.let { plugin.execute(it) } ?: break
        }
        current?.let { synchronized(tracked) { tracked.add(it) } }
        return this
    }

    /** The events tracked so far, after the plugins ran. */
    fun trackedEvents(): List<BaseEvent> = synchronized(tracked) { tracked.toList() }

    fun getUserId(): String? = userId

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    /** Forgets the user, as for a new one on this device. */
    fun reset(): Amplitude {
        userId = null
        return this
    }
}
