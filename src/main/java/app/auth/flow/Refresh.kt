package app.auth.flow

import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import kotlinx.coroutines.flow.Flow
import result.ApiResult

/**
 * Exchanges the stored refresh token for new tokens (RefreshFunction's mode 0): the login method
 * becomes "refresh_token", and on success the new refresh and id tokens replace the stored ones
 * before the mapped tokens are emitted. A missing stored token is sent as null.
 */
fun AuthSessionRepository.refresh(): Flow<ApiResult<AuthTokenInfo>> =
    exchangeTokens("refresh_token") {
        api.refreshToken(RefreshTokenDTO(refreshToken = preferences.getString("refresh_token", null)))
    }
