package app.telemetry

import android.content.Context
import com.google.android.gms.internal.measurement.v1_2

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

    lateinit var amplitude: Q3.e_2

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
        Ob.b_2.a(null).q(visitorId, null, null, extraInfo)

        yc.b_2.b().k(roomsRole, "rooms")
        yc.b_2.b().k(clientId.toString(), "ClientId")
        yc.b_2.b().k(schoolId.toString(), "SchoolId")

        // Only update the Amplitude user id when it differs from the visitor id
        val currentUserId = if (amplitude.m != null) amplitude.c().a.b().a else null
        // currentUserId is compared with the full visitor id, not the trimmed one, so an id
        // containing a colon triggers the update on every call.
        if (currentUserId != visitorId) {
            // Only the part before the first colon becomes the user id; a visitor id without a
            // colon is used whole.
            val userId = visitorId.substringBefore(":")
            // Runs the user id update on Amplitude's own scope and dispatcher
            v1_2.P(amplitude.c, amplitude.d, null, X3.c_2(amplitude, userId, null), 2)
        }

        // A new EnrichmentPlugin is added on every call, so repeated identity updates register
        // more than one plugin.
        amplitude.a(
            EnrichmentPlugin(
                clientId = clientId.toString(),
                appVersion = appVersion,
                languagePreference = languagePreference.substringAfter("-"),
                roomsRole = roomsRole
            )
        )
    }

    override fun trackEvent(
        eventName: String,
        properties: Map<String, Any>,
        trackingSystem: TrackingSystem
    ) {
        when (trackingSystem) {
            CustomSystem -> {
                // Custom events are only sent for these client ids
                if (clientId == 4484 || clientId == 8) {
                    yc.b_2.b().i(
                        yc.d_2.CUSTOM,
                        eventName,
                        properties
                    )
                }
            }

            AmplitudeDestination -> {
                val amplitudeEvent = Y3.a_2().apply {
                    L = eventName
                    // The properties are copied into a mutable map so plugins can add keys without
                    // touching the caller's map.
                    M = properties.toMutableMap()
                }
                amplitude.e(amplitudeEvent)
            }
        }
    }


}
