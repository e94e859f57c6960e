package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * A file offered for download; carried in the download dialog's arguments under "file".
 */
data class DocumentsFileUI(
    val fileName: String = "",
    val fileExtension: String = ""
) : Serializable
