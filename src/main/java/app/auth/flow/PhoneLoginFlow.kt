/*
 * Performs the phone-number login: it sets loginMethod, calls the credentials login through
 * safeApiCall, maps the response into session info, stores its tokens on success, and emits one
 * success or error result.
 */
package app.auth.flow

import app.models.AuthTokenInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState
import result.safeApiCall

internal suspend fun AuthSessionRepository.phoneLoginFlow(
    code: String,
    codeVerifier: String,
    owner: FlowCollector<ApiResult<AuthTokenInfo?>>
) {
    loginMethod = "phone_number"
    val response = safeApiCall { loginWithCredentials(code, codeVerifier) }
    val data = mapper.toSessionInfo(response.data)
    when (response) {
        is SuccessState -> {
            val info = response.data
            // Both tokens are stored before the emit, so a collector reacting to success runs
            // after they were passed on.
            setRefreshToken(data.refreshToken)
            saveUserToken(data.idToken)
            owner.emit(SuccessState(data))
        }

        is ApiError -> {
            owner.emit(ApiError(data, response.code, response.message))
        }

        // safeApiCall never returns a loading state.
        is LoadingState -> Unit
    }
}
