/*
 * Gson model of a note's author; each key is read from camelCase or from snake_case.
 */
package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep keeps the class and field names through shrinking, which Gson's reflection needs; all
 * fields are nullable and default to null, so missing keys stay null.
 */
@Keep
data class AuthorDTO(
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String? = null,
    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"])
    val avatarUrl: String? = null,
)
