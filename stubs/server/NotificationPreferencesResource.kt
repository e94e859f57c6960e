package stubserver

import com.google.gson.JsonObject

/**
 * The user's notification preferences (app.auth.flow.AuthService.updateNotificationPreferences, on the auth
 * host): `PUT api/v1/users/notification_preferences` with `{"notification_preference": {service, channel,
 * enabled}}` stores the signed-in user's preference for that service and channel (`notification_preferences`,
 * one record each) and answers it as stored.
 */
class NotificationPreferencesResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.put("${AuthResource.BASE}/api/v1/users/notification_preferences") { call ->
            val userId = store.userOf(call).text("id")
            val preference = call.bodyObject.getAsJsonObject("notification_preference")
                ?: throw HttpError(422, "notification_preference is required")
            val service = preference.text("service") ?: throw HttpError(422, "service is required")
            val channel = preference.text("channel") ?: throw HttpError(422, "channel is required")
            val enabled = preference.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean
                ?: throw HttpError(422, "enabled is required")
            val mine = { it: JsonObject -> it.text("user_id") == userId && it.text("service") == service && it.text("channel") == channel }
            store.update("notification_preferences", mine) { it.addProperty("enabled", enabled) }
                ?: store.insert("notification_preferences", JsonObject().apply {
                    addProperty("user_id", userId)
                    addProperty("service", service)
                    addProperty("channel", channel)
                    addProperty("enabled", enabled)
                })
            json(mapOf("service" to service, "channel" to channel, "enabled" to enabled))
        }
    }
}
