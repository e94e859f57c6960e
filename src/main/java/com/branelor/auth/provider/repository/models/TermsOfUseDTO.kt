package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Terms of use text (HTML) as returned by api/v1/terms_of_use.
 */
@Keep
data class TermsOfUseDTO(
    @SerializedName("content")
    val content: String?
)
