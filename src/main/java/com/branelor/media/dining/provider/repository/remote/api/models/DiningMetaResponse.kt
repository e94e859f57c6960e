package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** The "meta" of a dining section: its disclaimer texts and the menus' [pagination]. */
@Keep
data class DiningMetaResponse(
    @SerializedName("disclaimer") val disclaimer: DisclaimerResponse? = null,
    @SerializedName("pagination") val pagination: MetaResponse? = null,
)

/** The FDA statement of a dining menu and the text of its mobile link. */
@Keep
data class DisclaimerResponse(
    @SerializedName("fda_statement") val fdaStatement: String? = null,
    @SerializedName("mobile_link_text") val mobileLinkText: String? = null,
)
