package app.documents

import com.branelor.materials.documents.ui.models.Document

/**
 * A tap on an entry of a folder listing: open a file, or show the options of a file or folder.
 */
sealed class DocumentAction {
    abstract val document: Document
}
