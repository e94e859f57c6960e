/*
 * Holds the single time_zone attribute, nested as TimeZoneData.attributes.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneAttribute(
    @SerializedName("time_zone")
    val timeZone: String
)
