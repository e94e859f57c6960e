package app.telemetry

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType

/**
 * Sends identity and events to several analytics backends; amplitude must be assigned before
 * setUserIdentity or trackEvent runs, or lateinit access throws.
 */
class AnalyticsTracker(
    val context: Context,
    val schoolId: Long,
    val clientId: Int,
    val appVersion: String
) : AmplitudePlugin {

    lateinit var amplitude: Amplitude

    private var enrichmentPlugin: EnrichmentPlugin? = null

    override fun setUserIdentity(
        visitorId: String,
        roomsRole: String,
        languagePreference: String
    ) {
        // The Rooms role is stored uppercased as RoomsUserType, while the raw role is used for the
        // rooms attribute and the enrichment plugin.
        val userType = roomsRole.uppercase()
        val extraInfo = mutableMapOf<String, Any?>()
        extraInfo["RoomsUserType"] = userType
        Datadog.setUserInfo(visitorId, null, null, extraInfo)

        GlobalRumMonitor.get().addAttribute("rooms", roomsRole)
        GlobalRumMonitor.get().addAttribute("ClientId", clientId.toString())
        GlobalRumMonitor.get().addAttribute("SchoolId", schoolId.toString())

        // Only update the Amplitude user id when it differs from the visitor id
        val currentUserId = amplitude.getUserId()
        // currentUserId is compared with the full visitor id, not the trimmed one, so an id
        // containing a colon triggers the update on every call.
        if (currentUserId != visitorId) {
            // Only the part before the first colon becomes the user id; a visitor id without a
            // colon is used whole.
            val userId = visitorId.substringBefore(":")
            // Runs the user id update on Amplitude's own scope and dispatcher
            amplitude.setUserId(userId)
        }

        // Any earlier EnrichmentPlugin is removed before the current one is added, so only one
        // plugin is registered at a time.
        enrichmentPlugin?.let { amplitude.remove(it) }
        enrichmentPlugin = EnrichmentPlugin(
            clientId = clientId.toString(),
            appVersion = appVersion,
            languagePreference = languagePreference.substringAfter("-"),
            roomsRole = roomsRole
        ).also { amplitude.add(it) }
    }

    override fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>,
        trackingSystem: TrackingSystem
    ) {
        when (trackingSystem) {
            CustomSystem -> {
                // Custom events are only sent for these client ids
                if (clientId == 4484 || clientId == 8) {
                    GlobalRumMonitor.get().addAction(
                        RumActionType.CUSTOM,
                        eventName,
                        properties
                    )
                }
            }

            AmplitudeDestination -> {
                val amplitudeEvent = BaseEvent().apply {
                    eventType = eventName
                    // The properties are copied into a mutable map so plugins can add keys without
                    // touching the caller's map.
                    eventProperties = properties.toMutableMap()
                }
                amplitude.track(amplitudeEvent)
            }
        }
    }


}
