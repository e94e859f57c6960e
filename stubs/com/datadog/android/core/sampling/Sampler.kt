// Stands in for com.datadog.android.core.sampling.Sampler of Datadog's dd-sdk-android-core (not
// served by the registry): decides whether one item is kept.
package com.datadog.android.core.sampling

interface Sampler {
    fun sample(): Boolean
}
