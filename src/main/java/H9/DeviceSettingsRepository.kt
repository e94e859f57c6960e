/*
 * Wraps four SettingsApi calls (registering a device, listing an organization's notification
 * groups, and creating and deleting a group subscription) and turns each outcome into an
 * ApiResponse, so callers see no exception other than CancellationException. Every method takes
 * the same path: it calls the API, maps a thrown exception or a non-successful HTTP status to
 * Failure(ClassSettingsIdle), and then inspects the body. Registration and both subscription calls
 * also require the body's isSuccess flag to be true, while group listing instead drops incomplete
 * entries. The class holds no mutable state, so its methods can be called in any order.
 */
package H9

import app.notifications.api.models.GroupSubscriptionRequestBody
import app.notifications.api.models.SubscriptionGroupDTO
import app.settings.api.SettingsApi
import app.settings.api.models.CreateDeviceRequestBody
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError as ClassSettingsIdle
import data.result.NotFoundError as NotFound
import data.result.Success
import extensions.orFalse
import groups.GroupDto
import notification.group.Organization
import java.net.HttpURLConnection
import app.schools.mapping.Mapper
import kotlin.coroutines.cancellation.CancellationException

class DeviceSettingsRepository constructor(
    val api: SettingsApi,
    val mapper: Mapper
) {
    /**
     * Returns the new device's id, converted with toLong, as an Organization; for example data.id
     * 42 gives Success(Organization(42L)). A missing body, a null or false isSuccess, or a null
     * data or id all fall through to Failure(ClassSettingsIdle).
     */
    suspend fun registerDevice(deviceName: String, deviceModel: String, authToken: String): ApiResponse<Organization> {
        val response = try {
            api.createDevice(
                accessToken = authToken,
                body = CreateDeviceRequestBody(
                    deviceName = deviceName,
                    deviceModel = deviceModel
                )
            )
        } catch (exception: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed request; this catch must stay ahead of the general Exception catch, which
            // would otherwise swallow it.
            throw exception
        } catch (exception: Exception) {
            return Failure(ClassSettingsIdle)
        }
        if (!response.isSuccessful) {
            return Failure(ClassSettingsIdle)
        }
        val body = response.body() ?: return Failure(ClassSettingsIdle)
        return if (body.isSuccess.orFalse()) {
            body.data?.id?.let {
                Organization(it.toLong())
            }?.let {
                Success(it)
            } ?: Failure(ClassSettingsIdle)
        } else Failure(ClassSettingsIdle)
    }


    /**
     * A missing body or a null groups list yields Success with an empty list, not a Failure.
     */
    suspend fun fetchNotificationGroups(organizationId: Long): ApiResponse<List<GroupDto>> {
        val response = try {
            api.getNotificationGroups(organizationId = organizationId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            return Failure(ClassSettingsIdle)
        }
        if (!response.isSuccessful) {
            return Failure(ClassSettingsIdle)
        }
        // Entries lacking an id, name or orgId are skipped, so three groups where one has a null
        // name give a list of two; isDefaultGroup is always false here.
        val groups = response.body()?.groups?.mapNotNull {
            GroupDto(
                id = it.id ?: return@mapNotNull null,
                name = it.name ?: return@mapNotNull null,
                isDefaultGroup = false,
                orgId = it.orgId ?: return@mapNotNull null
            )
        }.orEmpty()
        return Success(groups)
    }


    /**
     * Unlike the other calls, an HTTP 404 is reported as Failure(NotFound), so callers can tell a
     * missing group apart from other errors.
     */
    suspend fun subscribeToGroup(
        subscriberId: Long,
        groupId: Long,
        segmentName: String
    ): ApiResponse<Unit> {
        return try {
            val requestBody = GroupSubscriptionRequestBody(
                subscription = SubscriptionGroupDTO(segmentName = segmentName)
            )

            val response = api.createGroupSubscription(
                organizationId = subscriberId,
                groupId = groupId,
                body = requestBody
            )
            // The 404 check runs before isSuccessful, and its return leaves the whole function,
            // not just the let block.
            response.code().let { code: Int ->
                when {
                    code == HttpURLConnection.HTTP_NOT_FOUND -> return Failure(NotFound)
                }
            }

            when {
                response.isSuccessful -> {
                    // A successful status is not enough on its own: a null body or a null or false
                    // isSuccess gives Failure(ClassSettingsIdle).
                    response.body()?.isSuccess.orFalse().let { isSuccess ->
                        if (isSuccess) {
                            Success(Unit)
                        } else {
                            Failure(ClassSettingsIdle)
                        }
                    }
                }

                else -> Failure(ClassSettingsIdle)
            }
        } catch (exception: CancellationException) {
            // Here the try covers all of the response handling, so an exception thrown while
            // reading the body also becomes a Failure.
            throw exception
        } catch (exception: Exception) {
            Failure(ClassSettingsIdle)
        }
    }

    /**
     * Every non-successful status, including 404, maps to Failure(ClassSettingsIdle).
     */
    suspend fun unsubscribeFromGroup(
        subscriberId: Long,
        groupId: Long,
        subscriptionId: Long
    ): ApiResponse<Unit> {
        return try {
            val response = api.deleteGroupSubscription(
                organizationId = subscriberId,
                groupId = groupId,
                segmentSubscriptionId = subscriptionId
            )
            when {
                response.isSuccessful -> {
                    response.body()?.isSuccess.orFalse().let { isSuccess ->
                        if (isSuccess) {
                            Success(Unit)
                        } else {
                            Failure(ClassSettingsIdle)
                        }
                    }
                }

                else -> Failure(ClassSettingsIdle)
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Failure(ClassSettingsIdle)
        }
    }
}
