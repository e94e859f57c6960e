package com.branelor.badges.remote.models

import androidx.annotation.Keep
import ug.b_2

/**
 * The data field is null when the message carries no badge update.
 */
@Keep
data class SubscriptionPayload(
    @b_2("data")
    val data: OnUpdateUserBadges?,
)
