package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of api/v1/clients/{clientId}/mobile_settings; mapped to app.models.MobileSettingsDomainModel.
 */
@Keep
data class MobileSettingsDTO(
    @SerializedName("rooms_enabled")
    val roomsEnabled: Boolean?,
    @SerializedName("media_enabled")
    val mediaEnabled: Boolean?,
    @SerializedName("flagged_messages")
    val flaggedMessages: Boolean?,
    @SerializedName("flagged_messages_roles")
    val flaggedMessagesRoles: FlaggedMessagesRolesDTO?,
    @SerializedName("chat_max_participants")
    val chatMaxParticipants: Int?,
    @SerializedName("enabled_behavior")
    val enabledBehavior: Boolean?,
    @SerializedName("forms_enabled")
    val formsEnabled: Boolean?
)
