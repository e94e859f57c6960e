package app.notifications

import app.notifications.local.NotificationLocalSource
import app.notifications.model.NotificationGroup
import app.notifications.remote.NotificationRemoteSource
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Push-notification registration and group subscriptions: the service is asked through
 * [remoteSource], and what it accepted is kept in [dataSource].
 */
class NotificationRepository(
    val dataSource: NotificationLocalSource,
    private val remoteSource: NotificationRemoteSource,
) {
    /** Unread notifications of the notifications center, for the rooms menu badge. */
    private val unread = MutableStateFlow(0)

    fun unreadCount(): Flow<Int> = unread

    /** Sets the unread count (the notification center's, as it loads its lists). */
    fun setUnreadCount(count: Int) {
        unread.value = count
    }

    /**
     * Registers the device with the push [token]. Success(true) when the service registered it
     * now, Success(false) when it was already registered under [deviceKey].
     */
    suspend fun registerDevice(token: String, deviceKey: String, deviceName: String): ApiResponse<Boolean> {
        if (dataSource.getDeviceKey() == deviceKey && dataSource.getDeviceId() != null) {
            return Success(false)
        }
        return when (val result = remoteSource.registerDevice(deviceName, deviceKey, token)) {
            is Success -> {
                dataSource.saveDevice(result.data.id, deviceKey)
                Success(true)
            }
            is Failure<*> -> result
        }
    }

    suspend fun fetchNotificationGroups(organizationId: Long): ApiResponse<List<NotificationGroup>> =
        when (val result = remoteSource.fetchNotificationGroups(organizationId)) {
            is Success -> Success(result.data.map { NotificationGroup(it.id, it.name, it.orgId, it.isDefaultGroup) })
            is Failure<*> -> result
        }

    /** Subscribes the device [subGroupId] to [group] of the organization; stored once accepted. */
    suspend fun subscribeToGroup(organizationId: Long, subGroupId: Long, group: NotificationGroup): ApiResponse<Unit> {
        // The device settings repository sends the subscriber where the API names the organization.
        val result = remoteSource.subscribeToGroup(subGroupId, group.id, group.name)
        if (result is Success) dataSource.saveSubscription(group.id, true)
        return result
    }

    suspend fun unsubscribe(organizationId: Long, groupId: Long, subGroupId: Long): ApiResponse<Unit> {
        val result = remoteSource.unsubscribeFromGroup(subGroupId, groupId, subGroupId)
        if (result is Success) dataSource.saveSubscription(groupId, false)
        return result
    }

}
