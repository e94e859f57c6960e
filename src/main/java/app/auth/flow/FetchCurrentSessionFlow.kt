/*
 * Runs the current-session fetch through safeApiCall and emits the wrapped result to the given
 * collector exactly once.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.safeApiCall

internal suspend fun AuthSessionRepository.fetchCurrentSessionFlow(
    owner: FlowCollector<ApiResult<AuthTokenDTO?>>
) = owner.emit(safeApiCall { fetchCurrentSession() })
