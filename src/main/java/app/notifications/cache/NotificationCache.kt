package app.notifications.cache

import app.notifications.model.NotificationGroup
import kotlinx.coroutines.flow.MutableStateFlow

/** What this session knows of the push subscriptions, in memory. */
class NotificationCache {
    /** The device's subscriber id, once it is registered or read from storage. */
    val deviceId = MutableStateFlow<Long?>(null)

    /** The notification groups of each organization, by organization id. */
    val groups = MutableStateFlow<Map<Long, List<NotificationGroup>>>(emptyMap())

    /** Ids of the groups the device is subscribed to; null until read from storage. */
    val subscribedGroupIds = MutableStateFlow<Set<Long>?>(null)
}
