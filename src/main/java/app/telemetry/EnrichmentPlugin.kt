package app.telemetry

class EnrichmentPlugin(
    val clientId: String,
    val appVersion: String,
    val languagePreference: String,
    val roomsRole: String
) : Z3.i_2 {

    // The Amplitude instance is not kept by this plugin
    override fun a(amplitude: X3.d_2) {
    }

    override fun c(amplitude: X3.d_2) {
        a(amplitude)
    }


    /**
     * Adds app and client fields to event properties, and role and language to N only when N is
     * already non-null.
     */
    override fun b(event: Y3.a_2): Y3.a_2 {
        // An empty map is replaced as well as null, so putAll always has a mutable target.
        if (event.M.isNullOrEmpty()) {
            event.M = mutableMapOf()
        }

        // putAll overwrites any caller-supplied values for these three keys.
        event.M?.putAll(
            mapOf(
                "application_name" to "SchoolApp",
                "application_version" to appVersion,
                "client_id" to clientId,
            )
        )

        event.N?.putAll(
            mapOf(
                "user_type" to roomsRole,
                "language_preference" to languagePreference,
            )
        )

        return event
    }

    override fun getType(): Z3.h_2 = Z3.h_2.Enrichment
}
