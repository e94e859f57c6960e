// Stands in for com.amplitude.core.events.BaseEvent of Amplitude's analytics-core (not served by
// the registry): an event's type and its event and user properties.
package com.amplitude.core.events

open class BaseEvent {
    open lateinit var eventType: String
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
}
