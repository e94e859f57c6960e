package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Kept for the same reason; a missing pages list stays null.
 */
@Keep
data class PagesResponse(
    @b_2("pages") val pages: List<PageDTO>? = null
)
