// Stands in for com.datadog.android.rum.internal.domain.scope.RumRawEvent of Datadog's
// dd-sdk-android-rum (not served by the registry): base of the raw RUM events, each with its time.
package com.datadog.android.rum.internal.domain.scope

import com.datadog.android.rum.internal.domain.Time

abstract class RumRawEvent {
    abstract val eventTime: Time
}
