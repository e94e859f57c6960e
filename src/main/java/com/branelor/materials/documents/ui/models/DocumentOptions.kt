package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * The document an options sheet, the preview and the details screen act on; carried in
 * navigation arguments under "document". mimeType is null when the server gave none.
 */
data class DocumentOptions(
    val id: Long = 0L,
    val name: String = "",
    val mimeType: String? = null,
    val size: String = "",
    val url: String = "",
    val downloadUrl: String = "",
    val isLink: Boolean = false,
    val isFolder: Boolean = false
) : Serializable
