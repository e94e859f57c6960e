package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Null when the response has no logo_url key.
 */
@Keep
data class HomeMetaResponse(
    @JsonKey("logo_url") val logoUrl: String? = null
)
