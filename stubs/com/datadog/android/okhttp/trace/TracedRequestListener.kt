// Stands in for com.datadog.android.okhttp.trace.TracedRequestListener of Datadog's
// dd-sdk-android-okhttp (not served by the registry). With no tracer there are no spans to report,
// so the listener is only kept.
package com.datadog.android.okhttp.trace

interface TracedRequestListener
