package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * Every field is nullable with a null default, so a payload missing any key still builds; callers
 * must handle absent url or size.
 */
@Keep
data class LiveFeedImageResponse(

    @ImageSource("id")
    val id: Long? = null,

    @ImageSource("url")
    val url: String? = null,

    @ImageSource("alt_text")
    val altText: String? = null,

    @ImageSource("height")
    val height: Int? = null,

    @ImageSource("width")
    val width: Int? = null
)
