package app.notifications.local

/** The device registration and group subscriptions as stored on the device. */
interface NotificationLocalSource {

    /** The registered device's subscriber id, null when the device is not registered. */
    suspend fun getDeviceId(): Long?

    /** The key the registered device was registered under, null when none is. */
    suspend fun getDeviceKey(): String?

    suspend fun saveDevice(deviceId: Long, deviceKey: String)

    /** Ids of the groups the device is subscribed to. */
    suspend fun getSubscribedGroups(): Set<Long>

    suspend fun saveSubscription(groupId: Long, subscribed: Boolean)

    /** True once the subscriptions were stored after a first subscribe ([syncSubscriptions]). */
    suspend fun isSubscribed(): Boolean

    /** Stores the subscriptions held in memory and marks the device subscribed. */
    suspend fun syncSubscriptions()
}
