package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A person a message can be sent to, or who sent one. [role] is the string resource id of the role's
 * name; [wards] holds the names of the person's wards, comma-separated.
 */
@Parcelize
data class RecipientUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = 0,
    val wards: String = "",
    /** The colours of the face's placeholder (the initials) when there is no picture; null: the default ones. */
    val placeHolderBackgroundColor: Int? = null,
    val placeHolderFontColor: Int? = null,
) : Parcelable {

    val fullName: String
        get() = "$firstName $lastName".trim()
}
