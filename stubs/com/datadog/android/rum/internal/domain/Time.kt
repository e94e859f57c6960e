// Stands in for com.datadog.android.rum.internal.domain.Time of Datadog's dd-sdk-android-rum
// (not served by the registry): the wall-clock and monotonic time of a RUM event.
package com.datadog.android.rum.internal.domain

data class Time(
    val timestamp: Long = System.currentTimeMillis(),
    val nanoTime: Long = System.nanoTime()
)
