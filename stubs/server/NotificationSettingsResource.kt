package stubserver

import com.google.gson.JsonObject

/**
 * The settings' backends: the time zones the user picks from (`time_zones.json` on the auth host, a plain
 * list of the seeded `time_zones`), and the push-notification service on the app's host (the device settings
 * API, app.settings.api.SettingsApi, which the app builds on `https://app.example/api/`): a device registers
 * (`notification_devices`; one per device key, sent as its model, so registering again gives the same id),
 * an organization lists its groups (`notification_groups` by `org_id`), and a device subscribes to a group and
 * unsubscribes (`notification_subscriptions`). The device settings repository sends the subscriber's id where
 * the API names the organization (and again as the subscription's id when unsubscribing): an unknown
 * subscriber is 404, which the app answers by registering the device again.
 */
class NotificationSettingsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${AuthResource.BASE}/time_zones.json") { _ -> json(store.all("time_zones")) }

        routes.post("$BASE/api/v1/devices") { call ->
            val body = call.bodyObject
            val model = body.text("device_model") ?: throw HttpError(422, "device_model is required")
            val device = store.find("notification_devices", "model", model) ?: store.insert("notification_devices",
                JsonObject().apply {
                    addProperty("id", 900 + store.all("notification_devices").size + 1)
                    addProperty("name", body.text("device_name"))
                    addProperty("model", model)
                    addProperty("token", call.request.getHeader("Authorization"))
                })
            json(mapOf("is_success" to true, "data" to mapOf("id" to device.get("id").asLong)), 201)
        }

        routes.get("$BASE/api/v1/organizations/{organizationId}/groups") { call ->
            json(mapOf("groups" to store.where("notification_groups", "org_id", call.param("organizationId"))))
        }

        routes.post("$BASE/api/v1/organizations/{subscriberId}/groups/{groupId}/subscriptions") { call ->
            val (device, group) = deviceAndGroup(call)
            val id = "$device-$group"
            if (store.find("notification_subscriptions", "id", id) == null) {
                store.insert("notification_subscriptions", JsonObject().apply {
                    addProperty("id", id)
                    addProperty("device_id", device)
                    addProperty("group_id", group)
                    addProperty("segment_name", call.bodyObject.getAsJsonObject("subscription")?.text("segment_name"))
                })
            }
            json(mapOf("is_success" to true), 201)
        }

        routes.delete("$BASE/api/v1/organizations/{subscriberId}/groups/{groupId}/subscriptions/{subscriptionId}") { call ->
            val (device, group) = deviceAndGroup(call)
            if (!store.remove("notification_subscriptions", "id", "$device-$group")) throw HttpError(404, "not subscribed")
            json(mapOf("is_success" to true))
        }
    }

    /** The registered subscriber and the group the path names; either unknown is 404. */
    private fun deviceAndGroup(call: Call): Pair<String, String> {
        val device = store.find("notification_devices", "id", call.param("subscriberId"))?.text("id")
            ?: throw HttpError(404, "no such device")
        val group = store.find("notification_groups", "id", call.param("groupId"))?.text("id")
            ?: throw HttpError(404, "no such group")
        return device to group
    }

    companion object {
        const val BASE = SchoolsResource.BASE
    }
}
