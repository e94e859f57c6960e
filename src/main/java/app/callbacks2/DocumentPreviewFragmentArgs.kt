/*
 * Reads the preview screen's required document argument out of a navigation Bundle and wraps it.
 * fromBundle fails fast when the argument is absent, null or of an unsupported type.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

data class DocumentPreviewFragmentArgs(
    val document: DocumentOptions
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The class loader is set first so that the stored Parcelable or Serializable can be
            // rebuilt as this app's classes.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            val __document : DocumentOptions?
            if (bundle.containsKey("document")) {
                // The value can only be cast back from the Bundle if the type is Parcelable or
                // Serializable; otherwise an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) ||
                        Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                    __document = bundle.get("document") as DocumentOptions?
                } else {
                    throw UnsupportedOperationException(DocumentOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__document == null) {
                    throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key is an error rather than a
                // fallback.
                throw IllegalArgumentException(
                        "Required argument \"document\" is missing and does not have an" +
                                " android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__document)
        }
    }
}
