package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which roles may flag messages; a null value means "not set".
 */
@Keep
data class FlaggedMessagesRolesDTO(
    @SerializedName("guardian")
    val guardian: Boolean?,
    @SerializedName("student")
    val student: Boolean?
)
