package app.documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * A choice made in a document's options: open its details, download it, or open its link.
 */
sealed class DocumentAction2 {
    abstract val document: DocumentOptions
}
