package app.directory

import app.documents.model.DocumentModel

/**
 * A folder's listing as the documents screen reads it: the folder (id and name; the root has
 * neither), its subfolders and its files (documents).
 */
data class Directory(
    val id: Long = 0L,
    val name: String = "",
    val folders: List<DocumentModel> = emptyList(),
    val documents: List<DocumentModel> = emptyList()
)
