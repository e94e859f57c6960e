/*
 * Builds a cold flow that, each time it is collected, sends one notification preference (name,
 * category, enabled) through the repository's API and emits the single safeApiCall result.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.NotificationPreference
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody
import result.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SaveNotificationPreferenceAction(
    repository: AuthSessionRepository,
    preferenceName: String,
    preferenceCategory: String,
    preferenceEnabled: Boolean
): Flow<Any?> {
    return flow {
        emit(safeApiCall {
            val preference = NotificationPreference(preferenceName, preferenceCategory, preferenceEnabled)
            repository.api.updateNotificationPreferences(NotificationPreferenceBody(preference))
        })
    }
}
