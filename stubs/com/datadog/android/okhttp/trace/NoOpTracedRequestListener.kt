// Stands in for com.datadog.android.okhttp.trace.NoOpTracedRequestListener of Datadog's
// dd-sdk-android-okhttp (not served by the registry).
package com.datadog.android.okhttp.trace

class NoOpTracedRequestListener : TracedRequestListener
