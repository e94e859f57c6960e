/*
 * Asks the api to delete the push token for the current external id.
 */
package app.auth.flow

internal suspend fun AuthSessionRepository.refreshWithDevice() =
    api.deleteDeviceToken(
        externalIdState.value,
        firebaseToken
    )
