package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep

import ug.b_2

/**
 * The list defaults to null when the response carries no "inodes" key, which is not the same as an
 * empty result.
 */
@Keep
data class SearchDirectoryDTO(
    @b_2("inodes")
    val inodes: List<InodeDTO>? = null,
)
