/*
 * Sends an authorization_code login carrying only the code, with no verifier, unlike
 * loginWithCredentials.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.LoginUserDTO

internal suspend fun AuthSessionRepository.loginWithToken(code: String) =
    api.login(
        LoginUserDTO(
            grantType = "authorization_code",
            authorizationCode = code
        )
    )
