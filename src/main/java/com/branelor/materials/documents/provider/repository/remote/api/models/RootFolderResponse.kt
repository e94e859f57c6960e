package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import ug.b_2

/**
 * Every field defaults to null, so a response that omits assets or folders still parses; callers
 * must treat null as no entries.
 */
@Keep
data class RootFolderResponse(
    @b_2("assets") val assets: List<FileResponse>? = null,
    @b_2("folders") val folders: List<FolderResponse>? = null
)
