/*
 * Gson model that pairs the home feed with its meta; each is null if its key is absent.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeSectionResponse(
    @SerializedName("home") val home: HomeFeedResponse? = null,
    @SerializedName("meta") val meta: HomeMetaResponse? = null
)
