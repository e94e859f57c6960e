package app.documents

import com.branelor.materials.documents.ui.models.DocumentFolder

/**
 * Action that shows the options menu for a folder, carried as a DocumentAction.
 */
data class ShowFolderOptions(override val document: DocumentFolder) : DocumentAction()
