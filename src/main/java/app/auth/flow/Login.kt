package app.auth.flow

import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState
import result.safeApiCall

/**
 * Signs in with username and password (LoginRemoteSource's mode 0, the password grant): the login
 * method becomes "email", and on success the refresh and id tokens are stored before the mapped
 * tokens are emitted. Emits one wrapped result.
 */
fun AuthSessionRepository.login(username: String, password: String): Flow<ApiResult<AuthTokenInfo>> = flow {
    val response = safeApiCall {
        api.login(LoginUserDTO(grantType = "password", username = username, password = password))
    }
    when (response) {
        is SuccessState -> {
            loginMethod = "email"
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
