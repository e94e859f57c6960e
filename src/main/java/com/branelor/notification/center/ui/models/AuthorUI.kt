/*
 * Holds an author's id, avatar and names; fullName joins only the non-empty parts, so first name
 * "Jo" with an empty last name gives "Jo".
 */
package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

@Keep
data class AuthorUI(
    val userId: String = "",
    val avatarUrl: String = "",
    val firstName: String = "",
    val lastName: String = ""
) {
    val fullName = arrayOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
