package app.notifications.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the device registration: the push token and how the device is known to the service. */
@Keep
data class CreateDeviceRequestBody(
    @SerializedName("token") val token: String,
    @SerializedName("device_key") val deviceKey: String,
    @SerializedName("device_name") val deviceName: String,
)

/** Answer of the device registration; data holds the registered device (its subscriber id). */
@Keep
data class DeviceResponseDTO(
    @SerializedName("is_success") val isSuccess: Boolean? = null,
    @SerializedName("data") val data: DeviceDTO? = null,
)

@Keep
data class DeviceDTO(
    @SerializedName("id") val id: Long? = null,
)

/** The notification groups of one organization. */
@Keep
data class NotificationGroupsResponseDTO(
    @SerializedName("groups") val groups: List<NotificationGroupDTO>? = null,
)

@Keep
data class NotificationGroupDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("org_id") val orgId: Long? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
)

/** Body of a group subscription: the group's segment the device subscribes to. */
@Keep
data class GroupSubscriptionRequestBody(
    @SerializedName("subscription") val subscription: SubscriptionGroupDTO,
)

@Keep
data class SubscriptionGroupDTO(
    @SerializedName("segment_name") val segmentName: String,
)

/** Answer of a subscribe or unsubscribe call. */
@Keep
data class StatusResponseDTO(
    @SerializedName("is_success") val isSuccess: Boolean? = null,
)
