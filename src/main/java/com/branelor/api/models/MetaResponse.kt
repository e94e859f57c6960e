package com.branelor.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "meta" object of a list response: the number of its last page (the paging readers stop
 * there).
 */
@Keep
class MetaResponse(
    @SerializedName("last_page") val lastPage: Int? = null,
)
