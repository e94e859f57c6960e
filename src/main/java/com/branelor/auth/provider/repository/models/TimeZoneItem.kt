package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of time_zones.json; any field may be missing.
 */
@Keep
data class TimeZoneItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("utc_offset")
    val utcOffset: Int?,
    @SerializedName("canonical_name")
    val canonicalName: String?
)
