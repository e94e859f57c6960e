/*
 * Gson model of one incentive; two fields are renamed from their JSON keys.
 */
package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * id is read from incentiveId and icon from iconUrl, while createdAt stays a raw string; a value
 * that is not a whole number fails parsing of the whole response, because Gson reads it as an Int.
 */
@Keep
data class IncentiveDTO(
    @SerializedName(value = "incentiveId", alternate = ["incentive_id"])
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("value")
    val value: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName(value = "iconUrl", alternate = ["icon_url"])
    val icon: String? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"])
    val createdAt: String? = null,
)
