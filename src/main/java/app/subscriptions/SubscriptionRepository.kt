/*
 * Reads and replaces the subscriptions held in the ConfigHolder's config. Neither call has a
 * failure branch, and both wrap their result in Success.
 */
package app.subscriptions

import app.config.ConfigHolder
import data.result.ApiResponse
import data.result.Success
import subscriptions.Subscriptions

class SubscriptionRepository(
    val cache: ConfigHolder
) {
    suspend fun loadSubscriptions(): ApiResponse<Subscriptions> {
        // Read once, so all four fields come from the same config instance.
        val config = cache.config

        // Hand out a copy of the cached subscriptions
        return Success(
            data = Subscriptions(
                mediaSubscription = config.mediaSubscription,
                roomsSubscription = config.roomsSubscription,
                configSubscription = config.configSubscription,
                otherSubscriptions = config.otherSubscriptions
            )
        )
    }

    suspend fun saveSubscriptions(subData: Subscriptions): ApiResponse<Unit> {
        // Replaces the whole config object, so the next load copies its fields from subData.
        cache.config = subData
        return Success(Unit)
    }
}
