package app.notifications.remote

import app.notifications.api.NotificationApi
import app.notifications.api.models.CreateDeviceRequestBody
import app.notifications.api.models.GroupSubscriptionRequestBody
import app.notifications.api.models.SubscriptionGroupDTO
import app.notifications.model.NotificationGroup
import app.schools.mapping.Mapper
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.NotFoundError
import data.result.Success
import java.net.HttpURLConnection

/**
 * Calls of the push-notification service. A failed request, an error status or a body that does
 * not report success is Failure(GenericError); a subscription the service does not know (404) is
 * Failure(NotFoundError).
 */
class NotificationRemoteSource(
    private val api: NotificationApi,
    val mapper: Mapper,
) {
    /** Registers the device for push with [token]; the answer is its subscriber id. */
    suspend fun registerDevice(token: String, deviceKey: String, deviceName: String): ApiResponse<Long> {
        val response = try {
            api.createDevice(CreateDeviceRequestBody(token, deviceKey, deviceName))
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body?.isSuccess != true) return Failure(GenericError)
        val id = body.data?.id ?: return Failure(GenericError)
        return Success(id)
    }

    /** The organization's groups; a group missing its id or name is left out. */
    suspend fun fetchNotificationGroups(organizationId: Long): ApiResponse<List<NotificationGroup>> {
        val response = try {
            api.getNotificationGroups(organizationId)
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        if (!response.isSuccessful) return Failure(GenericError)
        val groups = response.body()?.groups.orEmpty().mapNotNull {
            NotificationGroup(
                id = it.id ?: return@mapNotNull null,
                name = it.name ?: return@mapNotNull null,
                organizationId = it.orgId ?: organizationId,
                isDefault = it.isDefault == true,
            )
        }
        return Success(groups)
    }

    suspend fun subscribeToGroup(
        organizationId: Long,
        subscriberId: Long,
        groupId: Long,
        segmentName: String,
    ): ApiResponse<Unit> = call {
        api.createGroupSubscription(
            organizationId,
            subscriberId,
            groupId,
            GroupSubscriptionRequestBody(SubscriptionGroupDTO(segmentName)),
        )
    }

    suspend fun unsubscribeFromGroup(organizationId: Long, subscriberId: Long, groupId: Long): ApiResponse<Unit> =
        call { api.deleteGroupSubscription(organizationId, subscriberId, groupId) }

    private suspend fun call(
        request: suspend () -> retrofit2.Response<app.notifications.api.models.StatusResponseDTO>,
    ): ApiResponse<Unit> {
        val response = try {
            request()
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) return Failure(NotFoundError)
        return if (response.isSuccessful && response.body()?.isSuccess == true) Success(Unit) else Failure(GenericError)
    }
}
