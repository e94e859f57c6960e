package app.telemetry

/**
 * Where an analytics event goes: to Amplitude, or to Datadog as a custom RUM action.
 */
sealed class TrackingSystem

/** The event goes to Amplitude. */
object AmplitudeDestination : TrackingSystem()

/** The event goes to Datadog as a custom action. */
object CustomSystem : TrackingSystem()

typealias DataDogDestination = CustomSystem
