package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.branelor.media.home.provider.repository.remote.api.models.ValsaLinResponse
import com.google.gson.annotations.SerializedName

/** One page of an organization's combined feed (its news articles and live posts, newest first, each as the home section's entries) and its meta. */
@Keep
data class ValsaLinListDTO(
    @SerializedName("combined_feeds") val combinedFeeds: List<ValsaLinResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

