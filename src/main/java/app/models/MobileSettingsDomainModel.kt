/*
 * Plain record of feature switches and limits, in which flaggedMessagesRole is the only nullable
 * field.
 */
package app.models

import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO

data class MobileSettingsDomainModel(
    val roomsEnabled: Boolean,
    val mediaEnabled: Boolean,
    val flaggedMessages: Boolean,
    val flaggedMessagesRole: FlaggedMessagesRolesDTO?,
    val chatMaxParticipants: Int,
    val enabledBehavior: Boolean,
    val formsEnabled: Boolean
)
