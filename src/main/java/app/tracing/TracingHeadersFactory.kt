/*
 * Makes tracing headers for an SDK core by giving a fresh TracingHeadersBuilder the requested
 * header types, and serves as a two-argument factory function.
 */
package app.tracing

import sdk.SdkCore
import tracer.TracingHeadersBuilder

object TracingHeadersFactory : Function2<SdkCore, Set<TracingHeaderType>, TracingHeaders> {
    override fun invoke(sdkCore: SdkCore, tracingHeaderTypes: Set<TracingHeaderType>): TracingHeaders {
        val builder = TracingHeadersBuilder(sdkCore)
        builder.headerTypes = tracingHeaderTypes
        return builder.build()
    }
}
