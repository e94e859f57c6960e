package com.branelor.badges.remote.models

import androidx.annotation.Keep
import badges.graphql.GetUserBadges
import com.google.gson.annotations.SerializedName

/**
 * The data of a badge subscription message: the user's badges after an update (same shape as
 * the getUserBadges query result).
 */
@Keep
data class OnUpdateUserBadges(
    @SerializedName("onUpdateUserBadges")
    val onUpdateUserBadges: GetUserBadges?,
)
