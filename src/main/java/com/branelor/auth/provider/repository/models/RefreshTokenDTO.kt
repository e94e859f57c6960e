package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the refresh-token grant sent to oauth/token; callers only pass refreshToken.
 */
@Keep
data class RefreshTokenDTO(
    @SerializedName("grant_type")
    val grantType: String? = "refresh_token",
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null
)
