package com.branelor.materials.documents.ui.models

/**
 * A folder of the documents screen: its place in the breadcrumb path (folderId), its listing
 * (documents) and the row it draws in its parent's listing. id and folderName are replaced when a
 * search result is shown under the searched folder.
 */
data class DocumentFolder(
    override var id: Long = 0L,
    var folderName: String? = null,
    val folderId: Long = 0L,
    val itemsCount: Int = 0,
    val childFile: Boolean = false,
    val rootDirectory: Boolean = false,
    override val parentFolder: Boolean = false,
    val documents: List<Document> = emptyList()
) : Document() {
    override val name: String
        get() = folderName.orEmpty()
}
