package app.notifications.api

import app.notifications.api.models.CreateDeviceRequestBody
import app.notifications.api.models.DeviceResponseDTO
import app.notifications.api.models.GroupSubscriptionRequestBody
import app.notifications.api.models.NotificationGroupsResponseDTO
import app.notifications.api.models.StatusResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push-notification service: registers this device as a subscriber and subscribes it to the
 * notification groups of the user's organizations.
 */
interface NotificationApi {

    @POST("devices")
    suspend fun createDevice(@Body body: CreateDeviceRequestBody): Response<DeviceResponseDTO>

    @GET("organizations/{organizationId}/groups")
    suspend fun getNotificationGroups(@Path("organizationId") organizationId: Long): Response<NotificationGroupsResponseDTO>

    @POST("organizations/{organizationId}/subscribers/{subscriberId}/groups/{groupId}")
    suspend fun createGroupSubscription(
        @Path("organizationId") organizationId: Long,
        @Path("subscriberId") subscriberId: Long,
        @Path("groupId") groupId: Long,
        @Body body: GroupSubscriptionRequestBody,
    ): Response<StatusResponseDTO>

    @DELETE("organizations/{organizationId}/subscribers/{subscriberId}/groups/{groupId}")
    suspend fun deleteGroupSubscription(
        @Path("organizationId") organizationId: Long,
        @Path("subscriberId") subscriberId: Long,
        @Path("groupId") groupId: Long,
    ): Response<StatusResponseDTO>
}
