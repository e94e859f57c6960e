/*
 * Forwards the current-session request to the repository's api unchanged.
 */
package app.auth.flow

internal suspend fun AuthSessionRepository.fetchCurrentSession() =
    api.fetchCurrentSession()
