// Stands in for com.datadog.android.okhttp.trace.TracingInterceptor of Datadog's
// dd-sdk-android-okhttp (not served by the registry). No tracer is installed, so requests pass
// through unchanged, as the real interceptor does when tracing is not enabled.
package com.datadog.android.okhttp.trace

import com.datadog.android.core.sampling.Sampler
import com.datadog.android.trace.TracingHeaderType
import okhttp3.Interceptor
import okhttp3.Response

open class TracingInterceptor(
    val sdkInstanceName: String?,
    val tracedHostsWithHeaderType: Map<String, Set<TracingHeaderType>>,
    val tracedRequestListener: TracedRequestListener,
    val traceSampler: Sampler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
