// Stands in for com.datadog.android.trace.TracingHeaderType of Datadog's dd-sdk-android-trace
// (not served by the registry): the trace header formats a traced host accepts.
package com.datadog.android.trace

enum class TracingHeaderType(val headerType: String) {
    DATADOG("datadog"),
    B3("b3"),
    B3MULTI("b3multi"),
    TRACECONTEXT("tracecontext"),
}
