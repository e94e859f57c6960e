/*
 * Gson model of one image attached to a live feed post, read from JSON.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null, so a missing JSON key leaves it null.
 */
@Keep
data class LiveFeedImageResponse(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("alt_text")
    val altText: String? = null,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("width")
    val width: Int? = null
)
