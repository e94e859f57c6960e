/*
 * A DocumentAction2 case holding a DocumentOptions, equal to any OpenLink with an equal document.
 */
package app.documents

import com.branelor.materials.documents.ui.models.DocumentOptions

data class OpenLink(override val document: DocumentOptions): DocumentAction2()
