/*
 * Keeps the e-mail switch state in a MutableStateFlow that is seeded once from the repository's
 * current services at construction. A save collects SaveNotificationPreferenceAction in
 * viewModelScope and hands each emitted result to handleNotificationPreference.
 */
package app.notifications.settings

import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.auth.flow.SaveNotificationPreferenceAction
import app.ui.controls.NavigationViewModel
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.ApiResult

/** The announcements' e-mail notifications (AnnouncementsNotificationsFragment): the switch's state and its saving. */
@HiltViewModel
class NotificationSettingsViewModel2 @Inject constructor(
    val authRepository: AuthSessionRepository
) : NavigationViewModel() {
    val emailEnabled = MutableStateFlow(
        false
    )

    /**
     * This is the same flow object as emailEnabled, not a copy, so writes through either name
     * reach the same collectors.
     */
    val emailEnabledState: MutableStateFlow<Boolean> = emailEnabled

    /**
     * servicesState is read only once here, so later repository changes reach the flag only
     * through handleNotificationPreference.
     */
    init {
        emailEnabledState.value =
            authRepository.servicesState.value.any { notificationService ->
                notificationService.service == "rooms-announcements" && notificationService.channel == "email" && notificationService.enabled
            }
    }

    /** Saves the preference on the server (PUT api/v1/users/notification_preferences); handleNotificationPreference takes the answer. */
    @Suppress("UNCHECKED_CAST")
    fun setNotificationPreference(service: String, channel: String, enabled: Boolean) {
        viewModelScope.launch {
            SaveNotificationPreferenceAction(authRepository, service, channel, enabled).collect {
                // Every emission is handled in turn, and each is cast to the DTO result type that
                // the handler expects.
                handleNotificationPreference(it as ApiResult<NotificationPreferenceResponseDTO>)
            }
        }
    }
}
