/*
 * Holds a teacher's display fields and writes them to and reads them from a Parcel by hand.
 * writeToParcel and CREATOR have to agree on the order of the five strings, which is the
 * constructor order.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = "",
) : Parcelable {
    /**
     * The names are joined with one space. If firstName is "Ada" and lastName is empty the result
     * is "Ada ", and if both are empty it is a single space.
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel layout, so a new field has to go in at the same
        // position in createFromParcel.
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatarUrl)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        // Returns zero because no file descriptors are written.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherUI> = object : Parcelable.Creator<TeacherUI> {
            // Reads the five strings back in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): TeacherUI = TeacherUI(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
            )

            override fun newArray(size: Int): Array<TeacherUI?> = arrayOfNulls(size)
        }
    }
}
