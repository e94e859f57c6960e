package app.auth.flow

/**
 * Requests a refresh token from the api with no arguments.
 */
internal suspend fun AuthSessionRepository.fetchRefreshToken() =
    api.fetchRefreshToken()
