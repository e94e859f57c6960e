/*
 * Every claim is nullable, so a claim missing from the token reads as null instead of failing the
 * parse; roles is a nested object.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Claims of the id token (its middle, base64url part), decoded with Gson.
 */
@Keep
data class AuthServiceUserDTO(
    @SerializedName("email")
    val email: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("roles")
    val roles: AuthServiceUserRolesDTO?,
    @SerializedName("client")
    val client: Int?,
    @SerializedName("pending_terms_of_use")
    val pendingTermsOfUse: Boolean?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("sub")
    val sub: String? = null
)

/**
 * The nested roles claim, of which only the rooms entry is mapped.
 */
@Keep
data class AuthServiceUserRolesDTO(
    @SerializedName("rooms")
    val roomsRole: String?
)
