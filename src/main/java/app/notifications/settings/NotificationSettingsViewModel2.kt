package app.notifications.settings

import app.auth.flow.AuthSessionRepository
import app.ui.controls.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationSettingsViewModel2(
    val authRepository: AuthSessionRepository
) : NavigationViewModel() {
    val emailEnabled = MutableStateFlow(
        false
    )

    val emailEnabledState: MutableStateFlow<Boolean> = emailEnabled

    init {
        // Email is on only if a service named rooms-announcements on the email channel is enabled;
        // with no such entry it stays false.
        emailEnabledState.value =
            authRepository.notificationServices.value.any { notificationService ->
                notificationService.service == "rooms-announcements" && notificationService.channel == "email" && notificationService.enabled
            }
    }
}
