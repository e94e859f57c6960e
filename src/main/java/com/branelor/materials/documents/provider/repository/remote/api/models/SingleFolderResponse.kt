/*
 * Gson model wrapping one folder under the key "folder", null when the JSON omits it.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleFolderResponse(
    @SerializedName("folder") val folder: FolderResponse? = null
)
