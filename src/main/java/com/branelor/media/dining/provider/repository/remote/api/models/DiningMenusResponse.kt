package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of a dining section's menus and the section's meta. */
@Keep
data class DiningMenusResponse(
    @SerializedName("meta") val meta: DiningMetaResponse? = null,
    @SerializedName("menus") val menus: List<DiningMenuResponse>? = null,
)

/** One day's menu: [name] is its date (yyyy-MM-dd), then what each meal serves. */
@Keep
data class DiningMenuResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("breakfast") val breakfast: String? = null,
    @SerializedName("lunch") val lunch: String? = null,
    @SerializedName("dinner") val dinner: String? = null,
)
