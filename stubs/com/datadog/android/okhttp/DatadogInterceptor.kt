// Stands in for com.datadog.android.okhttp.DatadogInterceptor of Datadog's dd-sdk-android-okhttp
// (not served by the registry). With no Datadog instance there is no RUM resource or trace to
// record, so requests pass through unchanged.
package com.datadog.android.okhttp

import com.datadog.android.core.sampling.Sampler
import okhttp3.Interceptor
import okhttp3.Response

open class DatadogInterceptor(
    val firstPartyHosts: List<String>,
    val traceSampler: Sampler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
