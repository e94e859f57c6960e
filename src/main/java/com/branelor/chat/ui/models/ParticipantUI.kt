package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A member of a chat thread. [role] is the string resource id of the role's name. */
@Parcelize
data class ParticipantUI(
    val role: Int = 0,
    val id: String = "",
    val firstName: String = "",
    val lastReadAt: String = "",
    val lastName: String = "",
    val avatarUrl: String = ""
) : Parcelable {

    val fullName: String
        get() = "$firstName $lastName".trim()
}
