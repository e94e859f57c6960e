/*
 * Wraps the code-only login in safeApiCall and emits that single result to the collector, storing
 * no tokens.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.safeApiCall

internal suspend fun AuthSessionRepository.loginWithTokenFlow(
    code: String,
    owner: FlowCollector<ApiResult<AuthTokenDTO?>>
) = owner.emit(safeApiCall { loginWithToken(code) })
