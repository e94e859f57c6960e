package app.auth.flow

import app.models.AuthTokenInfo
import kotlinx.coroutines.flow.Flow
import result.ApiResult

/**
 * Signs in with the one-time code the single-sign-on portal gave the sign-in WebView
 * (loginWithToken, the authorization-code exchange without a verifier): the login method becomes
 * "sso", and on success the refresh and id tokens are stored before the mapped tokens are emitted.
 */
fun AuthSessionRepository.loginWithSsoCode(code: String): Flow<ApiResult<AuthTokenInfo>> =
    exchangeTokens("sso") { loginWithToken(code) }
