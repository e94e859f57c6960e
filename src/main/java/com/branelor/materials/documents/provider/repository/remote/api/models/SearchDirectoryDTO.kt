/*
 * Gson model of a search result: its inodes list, null when the JSON omits it.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchDirectoryDTO(
    @SerializedName("inodes")
    val inodes: List<InodeDTO>? = null,
)
