/*
 * Describes navigation from the documents screen to the document preview, passing the
 * DocumentOptions under the key "document"; equality, hashing and toString depend only on that
 * object.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

class ToDocumentPreviewAction(
    val document: DocumentOptions
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsFragment_to_documentPreviewFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // Each read builds a fresh bundle.
            val arguments = Bundle()
            // The check is made on the class, not the instance, so every document takes the same
            // branch: Parcelable wins over Serializable, and a type that is neither makes every
            // read of arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                arguments.putParcelable("document", this.document as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                arguments.putSerializable("document", this.document as Serializable)
            } else throw UnsupportedOperationException(DocumentOptions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            return arguments
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentPreviewAction) return false
        return this.document == other.document
    }

    public override fun hashCode(): Int = this.document.hashCode()

    public override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentPreviewFragment(document=${this.document})"
    }
}
