/*
 * Wraps the page list for Gson; the list stays null when the field is missing.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PagesResponse(
    @SerializedName("pages") val pages: List<PageDTO>? = null
)
