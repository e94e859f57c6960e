package app.session

import app.auth.flow.AuthSessionRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The authenticated client's authenticator: the server refused the session's token (HTTP 401), so
 * the session ends (logged out with that code) and the request is not retried.
 */
class SessionInterceptor(private val authSessionRepository: AuthSessionRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        authSessionRepository.logout2(response.code)
        return null
    }
}
