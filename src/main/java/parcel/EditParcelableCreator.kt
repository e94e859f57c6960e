/*
 * Rebuilds parcelled ImageEdit and TeacherUI objects by the id given at construction. T must match
 * the class that id builds, because the cast to T is unchecked and a mismatch only fails where the
 * result is used.
 */
package parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.imageedit.ImageEdit
import com.branelor.submit.assignment.TeacherUI
import java.io.File

/**
 * One Parcelable.Creator shared by several parcelable classes; [id] picks the class it reads:
 * 6 = ImageEdit, 15 = TeacherUI. Each reads the fields back in the order its writeToParcel wrote them.
 */
class EditParcelableCreator<T>(private val id: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): T = when (id) {
        // The Uri must have been written non-null, or the !! throws. Selected comes back true for
        // any nonzero int, and null strings come back as empty text.
        6 -> ImageEdit(
            uri = parcel.readParcelable<Uri>(ImageEdit::class.java.classLoader)!!,
            imageWebUrl = parcel.readString().orEmpty(),
            imageDescription = parcel.readString().orEmpty(),
            selected = parcel.readInt() != 0,
            position = parcel.readInt(),
            imageFile = parcel.readSerializable() as File?,
        )
        15 -> TeacherUI(
            id = parcel.readString().orEmpty(),
            firstName = parcel.readString().orEmpty(),
            lastName = parcel.readString().orEmpty(),
            avatarUrl = parcel.readString().orEmpty(),
            userId = parcel.readString().orEmpty(),
        )
        else -> throw IllegalArgumentException("Unknown parcelable creator $id")
    } as T

    /**
     * This uses the same id as createFromParcel, so arrays hold the class it reads; an unknown id
     * throws here too.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (id) {
        6 -> arrayOfNulls<ImageEdit>(size)
        15 -> arrayOfNulls<TeacherUI>(size)
        else -> throw IllegalArgumentException("Unknown parcelable creator $id")
    } as Array<T?>
}
