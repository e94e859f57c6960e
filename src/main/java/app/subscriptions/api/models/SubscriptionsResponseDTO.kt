package app.subscriptions.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The district's subscriptions: the app's media, rooms and config products, and any others. */
@Keep
data class SubscriptionsResponseDTO(
    @SerializedName("media") val media: SubscriptionDTO? = null,
    @SerializedName("rooms") val rooms: SubscriptionDTO? = null,
    @SerializedName("config") val config: SubscriptionDTO? = null,
    @SerializedName("others") val others: List<SubscriptionDTO>? = null,
)

@Keep
data class SubscriptionDTO(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("settings") val settings: Map<String, Any?>? = null,
)
