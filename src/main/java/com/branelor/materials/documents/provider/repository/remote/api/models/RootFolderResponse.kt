/*
 * Gson model of a listing's assets and folders; either list stays null when the JSON omits it.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RootFolderResponse(
    @SerializedName("assets") val assets: List<FileResponse>? = null,
    @SerializedName("folders") val folders: List<FolderResponse>? = null
)
