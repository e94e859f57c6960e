/*
 * Gson model that groups a class's incentives into positive, negative and reward lists.
 */
package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each list is nullable, so an absent key gives null rather than an empty list, and callers must
 * handle both null and empty lists.
 */
@Keep
data class ClassIncentivesResponseDTO(
    @SerializedName(value = "positiveIncentives", alternate = ["positive_incentives"])
    val positiveIncentives: List<IncentiveDTO>? = null,
    @SerializedName(value = "negativeIncentives", alternate = ["negative_incentives"])
    val negativeIncentives: List<IncentiveDTO>? = null,
    @SerializedName(value = "rewardIncentives", alternate = ["reward_incentives"])
    val rewardIncentives: List<IncentiveDTO>? = null,
)
