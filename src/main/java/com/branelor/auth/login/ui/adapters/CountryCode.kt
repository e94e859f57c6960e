/*
 * Carries one country's display name, flag drawable resource, calling code and country code, and
 * is Parcelable, so single values and arrays can travel in bundles and saved state.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class CountryCode(
    val name: String = "",
    val flagDrawable: Int = 0,
    val countryCodeNumber: String = "",
    val countryCode: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: name, flag, calling code, country
     * code.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(flagDrawable)
        out.writeString(countryCodeNumber)
        out.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CountryCode> = object : Creator<CountryCode> {
            // The !! unwraps hold for parcels from writeToParcel, which writes only the non-null
            // String fields.
            override fun createFromParcel(parcel: Parcel): CountryCode = CountryCode(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<CountryCode?> = arrayOfNulls(size)
        }
    }
}
