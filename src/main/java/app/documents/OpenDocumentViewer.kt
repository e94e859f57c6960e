/*
 * A DocumentAction case holding a DocumentFile as its overridden document.
 */
package app.documents

import com.branelor.materials.documents.ui.models.DocumentFile

data class OpenDocumentViewer(override val document: DocumentFile): DocumentAction()
