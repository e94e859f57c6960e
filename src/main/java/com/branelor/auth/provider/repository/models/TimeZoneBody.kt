package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON:API body of the user update that saves the time zone: {"data": {"type": "users", ...}}.
 */
@Keep
data class TimeZoneBody(
    @SerializedName("data")
    val data: TimeZoneData
)
