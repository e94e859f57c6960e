package app.subscriptions.api

import app.subscriptions.api.models.SubscriptionsResponseDTO
import retrofit2.Response
import retrofit2.http.GET

/** The signed-in user's district subscriptions (which products the district has). */
interface SubscriptionsApi {

    @GET("api/v1/subscriptions")
    suspend fun getSubscriptions(): Response<SubscriptionsResponseDTO>
}
