package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Kept so shrinking does not strip the fields used for name-based mapping.
 */
@Keep
data class PageDTO(
    @b_2("name") val name: String? = null,
    @b_2("content") val content: String? = null
)
