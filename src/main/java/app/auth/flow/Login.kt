package app.auth.flow

import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState
import result.safeApiCall
import retrofit2.Response

/**
 * Signs in with username and password (LoginRemoteSource's mode 0, the password grant): the login
 * method becomes "email", and on success the refresh and id tokens are stored before the mapped
 * tokens are emitted. Emits one wrapped result.
 */
fun AuthSessionRepository.login(username: String, password: String): Flow<ApiResult<AuthTokenInfo>> =
    exchangeTokens("email") {
        api.login(LoginUserDTO(grantType = "password", username = username, password = password))
    }

/**
 * The token exchange every way of signing in ends with: [call] asks for the tokens; on success the
 * login method becomes [method] and the refresh and id tokens are stored before the mapped tokens
 * are emitted. Emits one wrapped result.
 */
internal fun AuthSessionRepository.exchangeTokens(
    method: String,
    call: suspend () -> Response<AuthTokenDTO>,
): Flow<ApiResult<AuthTokenInfo>> = flow {
    when (val response = safeApiCall(call)) {
        is SuccessState -> {
            loginMethod = method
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
