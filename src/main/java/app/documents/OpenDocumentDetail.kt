/*
 * A DocumentAction2 case carrying a DocumentOptions; data class supplies equality and copy.
 */
package app.documents

import com.branelor.materials.documents.ui.models.DocumentOptions

data class OpenDocumentDetail(override val document: DocumentOptions): DocumentAction2()
