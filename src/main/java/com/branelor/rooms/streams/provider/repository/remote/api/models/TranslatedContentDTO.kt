/*
 * Gson model of translated text; instructions is also read from a body key and name from a title
 * key, and each stays null when missing.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedContentDTO(

    @SerializedName(value = "instructions", alternate = ["body"])
    val instructions: String? = null,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,
)
