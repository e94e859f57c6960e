package app.login

import app.models.AuthTokenInfo
import result.ApiResult

/**
 * The result of resuming the stored session (LoginViewModel's refresh on creation), by kind: kind 0
 * is [RememberedEmailHandler] (new tokens run the sign-in again with the remembered email; a refused
 * refresh token clears the session and throws error_regenerating_token, which the refresh's catch,
 * LoginErrorHandler kind 0, shows).
 */
class RefreshResultAction(private val viewModel: LoginViewModel, private val kind: Int) :
    suspend (ApiResult<AuthTokenInfo>) -> Unit {

    override suspend fun invoke(result: ApiResult<AuthTokenInfo>) = RememberedEmailHandler(viewModel)(result)
}
