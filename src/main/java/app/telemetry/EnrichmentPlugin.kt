package app.telemetry

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

class EnrichmentPlugin(
    val clientId: String,
    val appVersion: String,
    val languagePreference: String,
    val roomsRole: String
) : Plugin {

    // The Amplitude instance is not kept by this plugin
    override var amplitude: Amplitude
        get() = throw UninitializedPropertyAccessException("amplitude")
        set(value) {
        }

    override fun setup(amplitude: Amplitude) {
        this.amplitude = amplitude
    }


    /**
     * Adds app and client fields to event properties, and role and language to the user properties only when they are
     * already non-null.
     */
    override fun execute(event: BaseEvent): BaseEvent {
        // An empty map is replaced as well as null, so putAll always has a mutable target.
        if (event.eventProperties.isNullOrEmpty()) {
            event.eventProperties = mutableMapOf()
        }

        // putAll overwrites any caller-supplied values for these three keys.
        event.eventProperties?.putAll(
            mapOf(
                "application_name" to "SchoolApp",
                "application_version" to appVersion,
                "client_id" to clientId,
            )
        )

        event.userProperties?.putAll(
            mapOf(
                "user_type" to roomsRole,
                "language_preference" to languagePreference,
            )
        )

        return event
    }

    override val type: Plugin.Type = Plugin.Type.Enrichment
}
