/*
 * Gson-mapped message whose type defaults to connection_init and whose payload defaults to an
 * empty object.
 */
package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionInit(
    @SerializedName("type")
    val type: String = "connection_init",
    @SerializedName("payload")
    val payload: Any = Any(),
)
