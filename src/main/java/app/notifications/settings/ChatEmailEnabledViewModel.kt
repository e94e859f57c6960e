package app.notifications.settings

import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.auth.flow.SaveNotificationPreferenceAction
import app.notifications.NotificationService
import app.ui.controls.NavigationViewModel
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.ApiError
import result.SuccessState

/**
 * The rooms chat's e-mail notifications (MessagesNotificationsFragment): the switch's state, on
 * while the user's "rooms-chat" service is enabled on the e-mail channel, and its saving.
 */
@HiltViewModel
class ChatEmailEnabledViewModel @Inject constructor(
    val authRepository: AuthSessionRepository
) : NavigationViewModel() {

    val emailEnabled = MutableStateFlow(chatEmailEnabled())

    private fun chatEmailEnabled() = authRepository.servicesState.value.any {
        it.service == "rooms-chat" && it.channel == "email" && it.enabled
    }

    /**
     * Saves the preference on the server (PUT api/v1/users/notification_preferences): the saved
     * one updates the user's services; a refused one puts the switch back to the stored value.
     */
    fun setNotificationPreference(service: String, channel: String, enabled: Boolean) {
        viewModelScope.launch {
            SaveNotificationPreferenceAction(authRepository, service, channel, enabled).collect { result ->
                when (result) {
                    is SuccessState<*> -> (result.data as NotificationPreferenceResponseDTO?)?.let {
                        authRepository.updateService(NotificationService(it.service ?: "", it.channel ?: "", it.enabled ?: false))
                    }
                    is ApiError<*> -> emailEnabled.value = chatEmailEnabled()
                }
            }
        }
    }
}
