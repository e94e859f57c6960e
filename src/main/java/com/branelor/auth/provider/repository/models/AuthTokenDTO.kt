package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the oauth/token response (password, authorization-code and refresh-token grants);
 * mapped to app.models.AuthTokenInfo.
 */
@Keep
data class AuthTokenDTO(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("created_at")
    val createdAt: Int?,
    @SerializedName("expires_in")
    val expiresIn: Int?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("token_type")
    val tokenType: String?
)
