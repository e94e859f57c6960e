/*
 * Handles the server's answer to a preference save. On success, a NotificationService is built
 * from the response, with missing fields defaulted, and passed to authRepository.updateService. On
 * ApiError, emailEnabled is recomputed from the repository's stored services, so the switch falls
 * back to the stored rooms-announcements email setting. Other results leave everything unchanged.
 */
package app.notifications.settings

import api.ApiError
import api.ApiResult
import api.SuccessState
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import config.AppConfig
import app.notifications.NotificationService

suspend fun NotificationSettingsViewModel2.handleNotificationPreference(result: ApiResult<NotificationPreferenceResponseDTO>){
    when(result){
        is SuccessState->{
            val data = result.data
            val notification = NotificationService(
                service = data?.service?: "",
                channel = data?.channel?: "",
                enabled = AppConfig.orFalse(data?.enabled),
            )
            authRepository.updateService(notification)
        }
        is ApiError->{
            val data = result.data
            emailEnabled.value = authRepository.servicesState.value.any { service ->
                service.service == "rooms-announcements" && service.channel == "email" && service.enabled
            }
        }
        else->{
            val data = result.data
        }
    }
}
