/*
 * Translation response holding a stream's streamId with its translated title and content, read
 * from JSON keys of the same names.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedStreamPostResponseDTO(
    @SerializedName("streamId")
    val streamId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
)
