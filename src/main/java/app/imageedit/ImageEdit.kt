/*
 * Parcelable record of one image in the editor: its URI, an optional web URL, a description, a
 * selection flag, its list position and an optional local file. The fields are written in a fixed
 * order, and CREATOR must read them back in that same order.
 */
package app.imageedit

import parcel.EditParcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl: String,
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?,
) : Parcelable {

    // The position argument is not used; the edit always starts at position -1.
    constructor(uri: Uri, imageDescription: String, selected: Boolean, position: Int, imageFile: File?) : this(
        uri = uri,
        imageWebUrl = "",
        imageDescription = imageDescription,
        selected = selected,
        position = -1,
        imageFile = imageFile
    )

    /**
     * A local file takes precedence; imageWebUrl is used only when there is no file.
     */
    fun resolveImagePath(): String = imageFile?.absolutePath ?: imageWebUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeString(imageWebUrl)
        out.writeString(imageDescription)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(position)
        out.writeSerializable(imageFile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEdit> = EditParcelableCreator(6)
    }
}
