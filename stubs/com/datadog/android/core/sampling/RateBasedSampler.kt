// Stands in for com.datadog.android.core.sampling.RateBasedSampler of Datadog's
// dd-sdk-android-core (not served by the registry): keeps about sampleRate percent of items.
package com.datadog.android.core.sampling

import kotlin.random.Random

open class RateBasedSampler(private val sampleRate: Float) : Sampler {

    override fun sample(): Boolean = when {
        sampleRate <= 0f -> false
        sampleRate >= 100f -> true
        else -> Random.nextFloat() * 100f < sampleRate
    }

    fun getSampleRate(): Float = sampleRate
}
