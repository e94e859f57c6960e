package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body sent to oauth/token and to the passwordless session endpoints. With only username and
 * password given it is a password grant; the code exchanges pass grantType "authorization_code".
 */
@Keep
data class LoginUserDTO(
    @SerializedName("grant_type")
    val grantType: String? = "password",
    @SerializedName("code")
    val authorizationCode: String? = null,
    @SerializedName("code_verifier")
    val codeVerifier: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null
)
