/*
 * Starts the details load by passing the fragment's document id to its view model.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentDetailsFragment

class DocumentDetailsLoader(val fragment: DocumentDetailsFragment) {
    fun load() {
        fragment.documentViewModel.loadDocument(fragment.detailsViewModelDelegate.documentId)
    }
}
