package app.subscriptions.remote

import data.result.ApiResponse
import subscriptions.Subscriptions

/** The subscriptions as the service has them. */
interface SubscriptionsRemoteSource {
    suspend fun fetchSubscriptions(): ApiResponse<Subscriptions>
}
