/*
 * Holds one analytics event: a type name plus four nullable property maps.
 */
package app.analytics2

data class Event(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?,
)
