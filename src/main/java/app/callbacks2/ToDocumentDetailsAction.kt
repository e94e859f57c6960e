/*
 * Describes navigation from the documents screen to document details, carrying the document id in
 * the argument bundle under the key "documentId"; equality and hashing depend only on that id.
 */
package app.callbacks2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.materials.documents.R

class ToDocumentDetailsAction(
    val documentId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            // A new bundle is built on each read, so changes to one returned bundle do not reach
            // later reads.
            val arguments = Bundle()
            arguments.putString("documentId", documentId)
            return arguments
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentDetailsAction) return false
        return this.documentId == other.documentId
    }

    public override fun hashCode(): Int = this.documentId.hashCode()

    public override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentDetailsFragment(documentId=${this.documentId})"
    }
}
