/*
 * Navigation directions from the document preview to the document details screen, carrying the
 * document id as the only argument.
 */
package app.callbacks2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.materials.documents.R

data class ActionDocumentPreviewFragmentToDocumentDetailsFragment(
    val documentId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentPreviewFragment_to_documentDetailsFragment


    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            result.putString("documentId", this.documentId)
            return result
        }
}
