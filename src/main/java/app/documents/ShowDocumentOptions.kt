/*
 * A DocumentAction case carrying a Document, compared by value as a data class.
 */
package app.documents

import com.branelor.materials.documents.ui.models.Document

data class ShowDocumentOptions(override val document: Document): DocumentAction()
