package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import ug.b_2

/**
 * Null folder means the response held no "folder" object; callers must check before use.
 */
@Keep
data class SingleFolderResponse(
    @b_2("folder") val folder: FolderResponse? = null
)
