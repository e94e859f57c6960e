/*
 * Declares four Retrofit suspend calls, each returning the raw Response so the caller checks the
 * status and reads the body itself; the organization and group ids fill the path templates, and
 * answers are decoded into the notification DTOs.
 */
package app.settings.api

import app.notifications.api.models.DeviceResponseDTO
import app.notifications.api.models.GroupSubscriptionRequestBody
import app.notifications.api.models.NotificationGroupsResponseDTO
import app.notifications.api.models.StatusResponseDTO
import app.settings.api.models.CreateDeviceRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The user's device and notification-group settings on the rooms API (what the device settings
 * repository calls): register the device, list an organization's groups, subscribe to and
 * unsubscribe from a group.
 */
interface SettingsApi {

    /**
     * The caller passes the whole Authorization header value; this is the only call here that
     * takes one.
     */
    @POST("api/v1/devices")
    suspend fun createDevice(
        @Header("Authorization") accessToken: String,
        @Body body: CreateDeviceRequestBody,
    ): Response<DeviceResponseDTO>

    @GET("api/v1/organizations/{organizationId}/groups")
    suspend fun getNotificationGroups(@Path("organizationId") organizationId: Long): Response<NotificationGroupsResponseDTO>

    /**
     * Subscribing posts a body to the group's subscriptions, while unsubscribing names the
     * subscription id in the path and sends no body.
     */
    @POST("api/v1/organizations/{organizationId}/groups/{groupId}/subscriptions")
    suspend fun createGroupSubscription(
        @Path("organizationId") organizationId: Long,
        @Path("groupId") groupId: Long,
        @Body body: GroupSubscriptionRequestBody,
    ): Response<StatusResponseDTO>

    @DELETE("api/v1/organizations/{organizationId}/groups/{groupId}/subscriptions/{segmentSubscriptionId}")
    suspend fun deleteGroupSubscription(
        @Path("organizationId") organizationId: Long,
        @Path("groupId") groupId: Long,
        @Path("segmentSubscriptionId") segmentSubscriptionId: Long,
    ): Response<StatusResponseDTO>
}
