/*
 * Holds one page as parsed by Gson; a missing name or content stays null.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName("content") val content: String? = null
)
