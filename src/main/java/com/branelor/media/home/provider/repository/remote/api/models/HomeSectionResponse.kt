package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both parts are optional; either may be absent independently of the other.
 */
@Keep
data class HomeSectionResponse(
    @JsonKey("home") val home: HomeFeedResponse? = null,
    @JsonKey("meta") val meta: HomeMetaResponse? = null
)
