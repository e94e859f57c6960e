/*
 * Sends an authorization_code login to the api carrying both the code and its verifier;
 * phoneLoginFlow builds on this.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.LoginUserDTO

internal suspend fun AuthSessionRepository.loginWithCredentials(code: String, codeVerifier: String) =
    api.login(
        LoginUserDTO(
            grantType = "authorization_code",
            authorizationCode = code,
            codeVerifier = codeVerifier
        )
    )
