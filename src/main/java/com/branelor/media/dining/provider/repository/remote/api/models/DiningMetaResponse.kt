package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "meta" of a dining section: its disclaimer texts. */
@Keep
data class DiningMetaResponse(
    @SerializedName("disclaimer") val disclaimer: DisclaimerResponse? = null,
)

/** The FDA statement of a dining menu and the text of its mobile link. */
@Keep
data class DisclaimerResponse(
    @SerializedName("fda_statement") val fdaStatement: String? = null,
    @SerializedName("mobile_link_text") val mobileLinkText: String? = null,
)
