package com.branelor.materials.documents.ui.models

/**
 * A file row of a folder listing; fileSize is already formatted for display; downloadUrl is
 * where it is fetched (and shown), fileExtension its name's extension.
 */
data class DocumentFile(
    override val id: Long = 0L,
    override val name: String = "",
    val fileSize: String = "",
    val childFile: Boolean = false,
    override val parentFolder: Boolean = false,
    val mimeType: String = "",
    val downloadUrl: String = "",
    val fileExtension: String = ""
) : Document()
