package app.auth.flow

/**
 * Requests the list of time zones from the api (no arguments).
 */
internal suspend fun AuthSessionRepository.fetchRefreshToken() =
    api.getTimeZones()
