/*
 * Maps the API's answer into Subscriptions, passing the three named products and every entry of
 * others through one nullable conversion.
 */
package app.subscriptions.remote

import app.athletics.AthleticsMapper
import app.subscriptions.api.SubscriptionsApi
import app.subscriptions.api.models.SubscriptionDTO
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import subscriptions.Subscription
import subscriptions.Subscriptions

/**
 * Reads the subscriptions from [api]; a failed call or an error status is Failure(GenericError),
 * a subscription the answer leaves out counts as disabled.
 */
class SubscriptionsRemoteSourceImpl(
    private val api: SubscriptionsApi,
    val mapper: AthleticsMapper,
) : SubscriptionsRemoteSource {

    override suspend fun fetchSubscriptions(): ApiResponse<Subscriptions> {
        // Any thrown exception, not only an I/O one, ends in the same Failure.
        val response = try {
            api.getSubscriptions()
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        // A success status with an empty body is also a failure, since there is nothing to map.
        if (!response.isSuccessful || body == null) return Failure(GenericError)
        return Success(
            Subscriptions(
                mediaSubscription = body.media.toSubscription(),
                roomsSubscription = body.rooms.toSubscription(),
                configSubscription = body.config.toSubscription(),
                otherSubscriptions = body.others.orEmpty().map { it.toSubscription() },
            )
        )
    }

    /**
     * A null DTO or a null enabled gives false, and null settings give an empty map; so
     * {"enabled": true} alone yields an enabled subscription with no settings.
     */
    private fun SubscriptionDTO?.toSubscription() = Subscription(
        isEnabled = this?.enabled == true,
        settings = this?.settings.orEmpty(),
    )
}
