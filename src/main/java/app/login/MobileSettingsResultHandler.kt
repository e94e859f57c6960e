package app.login

import app.models.MobileSettingsDomainModel
import app.util.orFalse
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import result.ApiError
import result.ApiResult
import result.SuccessState

/**
 * Stores the client's mobile settings (AuthService.getMobileSettings) in the rooms flags. Copied from
 * app/compose/lambda/ActionDispatcher.kt (an R8-merged dispatcher, out of the build), case 9.
 */
internal fun LoginViewModel.mobileSettingsResultHandler(result: ApiResult<MobileSettingsDTO?>) {
    if (result is SuccessState) {
        val settings = result.data.toDomainModel()
        // A guardian value takes precedence over the student value; clearing it for
        // non-guardians makes the student value apply.
        var guardian = settings.flaggedMessagesRole?.guardian
        // The guardian flag only applies to guardian accounts
        if (!authRepository.userState.value.isGuardian()) {
            guardian = null
        }
        // A missing student value counts as false.
        val student = (settings.flaggedMessagesRole?.student).orFalse()
        flagManager.isRoomsFlaggedMessagesEnabled = guardian ?: student
        flagManager.roomsChatMaxParticipants = settings.chatMaxParticipants
        flagManager.isRoomsBehaviorSectionEnabled = settings.enabledBehavior
        flagManager.isRoomsFormsSectionEnabled = settings.formsEnabled
    }
    if (result is ApiError) {
        // On error only the flagged-message flag is reset; the other flags keep whatever they
        // held before.
        flagManager.isRoomsFlaggedMessagesEnabled = false
    }
}

/** A missing setting is off; a missing participant limit is none (-1, RoomsFlags' default). */
private fun MobileSettingsDTO?.toDomainModel() = MobileSettingsDomainModel(
    roomsEnabled = this?.roomsEnabled.orFalse(),
    mediaEnabled = this?.mediaEnabled.orFalse(),
    flaggedMessages = this?.flaggedMessages.orFalse(),
    flaggedMessagesRole = this?.flaggedMessagesRoles,
    chatMaxParticipants = this?.chatMaxParticipants ?: -1,
    enabledBehavior = this?.enabledBehavior.orFalse(),
    formsEnabled = this?.formsEnabled.orFalse(),
)
