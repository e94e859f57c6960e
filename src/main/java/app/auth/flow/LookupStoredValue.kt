/*
 * Fetches the stored value for whichever external id externalIdState currently holds.
 */
package app.auth.flow

internal suspend fun AuthSessionRepository.lookupStoredValue() =
    api.getStoredValue(externalIdState.value)
