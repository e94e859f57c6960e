package com.branelor.forms.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One form of a class room as the forms lists show it; it travels to the details and e-signature
 * screens in a Bundle, hence Parcelable. responseStatus and seenAt are compared as lowercase
 * strings ("pending", "completed") and as empty/non-empty by the callers.
 */
data class FormItemUI(
    val id: String = "",
    val attributes: FormAttributesUI = FormAttributesUI(),
    val seenAt: String = "",
    val responseStatus: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        attributes.writeToParcel(parcel, flags)
        parcel.writeString(seenAt)
        parcel.writeString(responseStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormItemUI> = object : Parcelable.Creator<FormItemUI> {
            override fun createFromParcel(parcel: Parcel): FormItemUI = FormItemUI(
                parcel.readString().orEmpty(),
                FormAttributesUI.CREATOR.createFromParcel(parcel),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
            )

            override fun newArray(size: Int): Array<FormItemUI?> = arrayOfNulls(size)
        }
    }
}

/**
 * The form's own attributes: name and description shown on the details screen, the close and
 * publish dates (ISO strings) and the survey status ("SURVEY_STATUS_..."). closeDate may be absent.
 */
data class FormAttributesUI(
    val name: String = "",
    val description: String = "",
    val closeDate: String? = null,
    val publishDate: String = "",
    val status: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(closeDate)
        parcel.writeString(publishDate)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormAttributesUI> = object : Parcelable.Creator<FormAttributesUI> {
            override fun createFromParcel(parcel: Parcel): FormAttributesUI = FormAttributesUI(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
            )

            override fun newArray(size: Int): Array<FormAttributesUI?> = arrayOfNulls(size)
        }
    }
}
