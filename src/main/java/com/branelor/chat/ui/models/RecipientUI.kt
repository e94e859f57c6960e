package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.IgnoredOnParcel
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
    val wards: String = ""
) : Parcelable {

    /** Picked as a recipient of the new message (RecipientItemBinding2 shows the check instead of the avatar). */
    @IgnoredOnParcel
    val isSelected = ObservableBoolean()

    val fullName: String
        get() = "$firstName $lastName".trim()

    /** The colours of the avatar's placeholder, shown while the person has no picture. */
    val placeHolderBackgroundColor: Int
        get() = 0xFFD6E4F0.toInt()

    val placeHolderFontColor: Int
        get() = 0xFF1F3B57.toInt()
}
