/*
 * Gson-mapped envelope whose data field is null when the JSON lacks it.
 */
package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionPayload(
    @SerializedName("data")
    val data: OnUpdateUserBadges?,
)
