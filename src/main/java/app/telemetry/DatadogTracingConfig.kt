/*
 * Adds Datadog tracing to an OkHttp builder through an application interceptor and a network
 * interceptor, both limited to tracedHosts and each sampled at 15 percent.
 */
package app.telemetry

import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.NoOpTracedRequestListener
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.trace.TracingHeaderType
import okhttp3.OkHttpClient

val tracedHosts: List<String> = listOf(
    "district-app.example",
    "district-api.example",
    "amazonaws.com",
    "classspace.example"
)

fun OkHttpClient.Builder.configureTracing() {
    addInterceptor(
        DatadogInterceptor(
            tracedHosts, RateBasedSampler(15f)
        )
    )
    // The network interceptor sends only Datadog trace headers, mapping every traced host to that
    // one header type.
    networkInterceptors().add(
        TracingInterceptor(
            null,
            tracedHosts.associateWith { setOf(TracingHeaderType.DATADOG) },
            NoOpTracedRequestListener(),
            RateBasedSampler(15f)
        )
    )
}
