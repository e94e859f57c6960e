package app.auth.flow

import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.ApiResult
import result.LoadingState
import result.SuccessState
import result.safeApiCall

/**
 * Exchanges the stored refresh token for new tokens (RefreshFunction's mode 0): the login method
 * becomes "refresh_token", and on success the new refresh and id tokens replace the stored ones
 * before the mapped tokens are emitted. A missing stored token is sent as null.
 */
fun AuthSessionRepository.refresh(): Flow<ApiResult<AuthTokenInfo>> = flow {
    val response = safeApiCall {
        api.refreshToken(RefreshTokenDTO(refreshToken = preferences.getString("refresh_token", null)))
    }
    when (response) {
        is SuccessState -> {
            loginMethod = "refresh_token"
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
