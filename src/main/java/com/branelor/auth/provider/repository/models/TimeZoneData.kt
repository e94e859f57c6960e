/*
 * The data object of TimeZoneBody: a resource type, the resource's id and the attributes carrying
 * the time zone.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneData(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: TimeZoneAttribute
)
