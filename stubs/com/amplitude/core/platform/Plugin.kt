// Stands in for com.amplitude.core.platform.Plugin of Amplitude's analytics-core (not served by
// the registry): a step every tracked event passes through, in the order of its type.
package com.amplitude.core.platform

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent

interface Plugin {
    enum class Type {
        Before,
        Enrichment,
        Destination,
        Utility,
        Observe,
    }

    val type: Type

    var amplitude: Amplitude

    fun setup(amplitude: Amplitude) {
        this.amplitude = amplitude
    }

    /** The event to pass on, or null to drop it. */
    fun execute(event: BaseEvent): BaseEvent? = event
}
