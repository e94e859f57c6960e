package app.mappers

import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO

/**
 * Maps the oauth/token response to the session's token info; missing fields become empty
 * strings or 0, and a missing response an empty token.
 */
class SessionMapper {

    fun toSessionInfo(dto: AuthTokenDTO?): AuthTokenInfo = toTokenInfo(dto)

    companion object {
        @JvmStatic
        fun toTokenInfo(dto: AuthTokenDTO?): AuthTokenInfo {
            if (dto == null) return AuthTokenInfo()
            return AuthTokenInfo(
                accessToken = dto.accessToken.orEmpty(),
                createdAt = dto.createdAt ?: 0,
                expiresIn = dto.expiresIn ?: 0,
                idToken = dto.idToken.orEmpty(),
                refreshToken = dto.refreshToken.orEmpty(),
                scope = dto.scope.orEmpty(),
                tokenType = dto.tokenType.orEmpty(),
            )
        }
    }
}
