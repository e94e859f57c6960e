package app.auth.flow

import app.models.AuthTokenInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState
import result.safeApiCall

/**
 * Signs in with the one-time code the single-sign-on portal gave the sign-in WebView
 * (loginWithToken, the authorization-code exchange without a verifier): the login method becomes
 * "sso", and on success the refresh and id tokens are stored before the mapped tokens are emitted.
 */
fun AuthSessionRepository.loginWithSsoCode(code: String): Flow<ApiResult<AuthTokenInfo>> = flow {
    val response = safeApiCall { loginWithToken(code) }
    when (response) {
        is SuccessState -> {
            loginMethod = "sso"
            val info = mapper.toSessionInfo(response.data)
            setRefreshToken(info.refreshToken)
            saveUserToken(info.idToken)
            emit(SuccessState(info))
        }

        is ApiError -> emit(ApiError(AuthTokenInfo(), response.code, response.message))

        // safeApiCall never returns a loading state.
        is LoadingState -> Unit
    }
}
