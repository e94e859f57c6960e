/*
 * Registers this device with the api under the given auth token, sending the push token, the push
 * provider and apiVersion as text.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.RecordDeviceBody

internal suspend fun AuthSessionRepository.recordDevice(authToken: String) =
    api.recordDevice(
        authToken,
        RecordDeviceBody(
            firebaseToken = firebaseToken,
            platformExternalAppVersion = apiVersion.toString(),
            pushProvider = pushProvider
        )
    )
