// Stands in for com.amplitude.android.Amplitude of Amplitude's analytics-android (not served by
// the registry); see com.amplitude.core.Amplitude.
package com.amplitude.android

open class Amplitude(val configuration: Configuration) : com.amplitude.core.Amplitude()
