package app.telemetry

import app.audio.k_2
import tj.M_2

/**
 * Hosts whose requests are traced; the same list feeds both the interceptor and the tracing
 * headers setup.
 */
val tracedHosts: List<String> = listOf(
    "district-app.example",
    "district-api.example",
    "amazonaws.com",
    "classspace.example"
)

fun M_2.configureTracing() {
    a(
        uc.c_2(
            tracedHosts, qc.c_2(15f)
        )
    )
    d.add(
        wc.d_2(
            null,
            tracedHosts.associateWith { setOf(Tc.e_2.DATADOG) },
            k_2(),
            null,
            qc.c_2(15f),
            wc.b_2.H
        )
    )
}
