/*
 * Wraps one URL string so it can travel in a Parcel; the URL is written and read back as a single
 * string, in the same order.
 */
package app.attachments.coroutines

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val url: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty URL.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Link(url=$url)"
    }

    /**
     * Android finds the creator through the static field named CREATOR, which is why the companion
     * has that name.
     */
    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
