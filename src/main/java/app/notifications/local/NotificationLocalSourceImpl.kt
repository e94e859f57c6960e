package app.notifications.local

import app.notifications.cache.NotificationCache
import app.notifications.prefs.NotificationPreferences
import app.schools.mapping.Mapper
import app.sync.DeviceSync
import app.sync.NotificationGroupSync
import entity.DeviceEntity
import entity.NotificationGroupEntity

/**
 * The device registration and subscriptions in the app database (the device row and one row per
 * subscribed group), the preferences (subscriber id, registration key, subscribed flag) and the
 * session cache, which is filled from storage on first read.
 *
 * Internal because the DAOs of the database are.
 */
internal class NotificationLocalSourceImpl(
    private val deviceSync: DeviceSync,
    private val groupSync: NotificationGroupSync,
    val mapper: Mapper,
    private val preferences: NotificationPreferences,
    private val cache: NotificationCache,
) : NotificationLocalSource {

    override suspend fun getDeviceId(): Long? {
        cache.deviceId.value?.let { return it }
        // The device row says a registration was stored; the id itself is in the preferences.
        if (deviceSync.getDevice() == null) return null
        val id = preferences.deviceId.takeIf { it >= 0 } ?: return null
        cache.deviceId.value = id
        return id
    }

    override suspend fun getDeviceKey(): String? =
        if (getDeviceId() == null) null else preferences.deviceKey

    override suspend fun saveDevice(deviceId: Long, deviceKey: String) {
        deviceSync.syncDevice(DeviceEntity(DEVICE_ROW))
        preferences.deviceId = deviceId
        preferences.deviceKey = deviceKey
        cache.deviceId.value = deviceId
    }

    override suspend fun getSubscribedGroups(): Set<Long> {
        cache.subscribedGroupIds.value?.let { return it }
        val stored = groupSync.getAll().map { it.id.toLong() }.toSet()
        cache.subscribedGroupIds.value = stored
        return stored
    }

    override suspend fun saveSubscription(groupId: Long, subscribed: Boolean) {
        val current = getSubscribedGroups()
        cache.subscribedGroupIds.value = if (subscribed) current + groupId else current - groupId
    }

    override suspend fun isSubscribed(): Boolean = preferences.isSubscribed

    override suspend fun syncSubscriptions() {
        val groups = getSubscribedGroups().map { NotificationGroupEntity(it.toInt()) }
        groupSync.syncNotificationGroups(groups)
        preferences.isSubscribed = true
    }

    private companion object {
        /** The device table holds a single row under this key. */
        const val DEVICE_ROW = 1
    }
}
