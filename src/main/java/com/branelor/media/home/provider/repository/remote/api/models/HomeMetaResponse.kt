/*
 * Gson model of the meta object, holding only the logo URL, or null.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeMetaResponse(
    @SerializedName("logo_url") val logoUrl: String? = null
)
