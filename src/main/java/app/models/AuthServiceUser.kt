/*
 * User profile record. The no-argument constructor gives blank strings, client 0,
 * pendingTermsOfUse true and the device's default locale.
 */
package app.models

import java.util.Locale

data class AuthServiceUser(
    val email: String,
    val avatar: String,
    val roomsRole: String,
    val client: Int,
    val pendingTermsOfUse: Boolean,
    val locale: Locale
) {
    constructor() : this(
        email = "",
        avatar = "",
        roomsRole = "",
        client = 0,
        pendingTermsOfUse = true,
        locale = Locale.getDefault()
    )

    /**
     * Exact, case-sensitive match on roomsRole.
     */
    fun isGuardian() = roomsRole == "guardian"
}
