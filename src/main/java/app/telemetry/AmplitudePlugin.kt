package app.telemetry

/**
 * The app's analytics: identifies the signed-in user and sends named events with their
 * properties to the chosen [TrackingSystem].
 */
interface AmplitudePlugin {
    fun setUserIdentity(visitorId: String, roomsRole: String, languagePreference: String)

    fun trackEvent(eventName: String, properties: Map<String, Any?>, trackingSystem: TrackingSystem)
}
