/*
 * Gson shapes of the rooms API's wards, chat configuration and current-user responses, matched by
 * the JSON key in each @SerializedName. Every field is nullable with a null default, so a missing
 * key leaves that field null; @Keep stops shrinking from removing or renaming these classes.
 */
package app.ward.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WardsResponseDTO(
    @SerializedName("wards") val wards: List<WardDTO>? = null,
)

@Keep
data class WardDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
)

/**
 * The ws_chat_url and ws_badges_url keys land in chatWSUrl and badgesWSUrl.
 */
@Keep
data class ChatConfigDTO(
    @SerializedName("chat_url") val chatUrl: String? = null,
    @SerializedName("badges_url") val badgesUrl: String? = null,
    @SerializedName("ws_chat_url") val chatWSUrl: String? = null,
    @SerializedName("ws_badges_url") val badgesWSUrl: String? = null,
    @SerializedName("graphql_websockets_url") val graphqlWebsocketsUrl: String? = null,
)

/** The signed-in user of the rooms API (`api/v1/clients/{clientId}/users/me`). */
@Keep
data class RoomsUserDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("chat_config_id") val chatConfigId: String? = null,
    @SerializedName("role") val role: String? = null,
)
