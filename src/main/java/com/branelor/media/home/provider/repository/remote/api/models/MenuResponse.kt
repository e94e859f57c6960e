package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Each meal is optional text; a missing key leaves that meal null.
 */
@Keep
data class MenuResponse(
    @JsonKey("breakfast") val breakfast: String? = null,
    @JsonKey("lunch") val lunch: String? = null,
    @JsonKey("dinner") val dinner: String? = null
)
