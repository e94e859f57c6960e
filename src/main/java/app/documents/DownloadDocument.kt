/*
 * Wraps a DocumentOptions as a value-compared DocumentAction2 case.
 */
package app.documents

import com.branelor.materials.documents.ui.models.DocumentOptions

data class DownloadDocument(override val document: DocumentOptions): DocumentAction2()
