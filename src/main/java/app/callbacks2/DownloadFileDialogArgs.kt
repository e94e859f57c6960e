/*
 * Rebuilds the download dialog's navigation arguments from a Bundle. "file" must hold a non-null
 * DocumentsFileUI, and "share_file" is an optional flag.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            bundle.setClassLoader(DownloadFileDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("file")) {
                throw IllegalArgumentException(
                    "Required argument \"file\" is missing and does not have an android:defaultValue"
                )
            }
            // The check looks at the class, not the value. It throws for every bundle if
            // DocumentsFileUI implements neither Parcelable nor Serializable, and it runs before
            // the value is read.
            if (!Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) && !Serializable::class.java.isAssignableFrom(
                    DocumentsFileUI::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get returns the value untyped. A stored null passes the cast to
            // DocumentsFileUI? and is then rejected with its own message.
            val file = bundle.get("file") as DocumentsFileUI? ?: throw IllegalArgumentException(
                "Argument \"file\" is marked as non-null but was passed a null value."
            )
            val shareFile: Boolean
            // A missing "share_file" key yields false, the same result as an explicit false.
            shareFile = if (bundle.containsKey("share_file")) {
                bundle.getBoolean("share_file")
            } else {
                false
            }
            return DownloadFileDialogArgs(file, shareFile)
        }
    }
}
