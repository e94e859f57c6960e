package app.auth.flow

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import com.bumptech.glide.safeApiCall

/**
 * Emits exactly one wrapped refresh-token result, so collectors see a single emission.
 */
internal suspend fun AuthSessionRepository.refreshThenEmit(owner: FlowCollector<ApiResult<AuthTokenDTO?>>) =
    owner.emit(safeApiCall { fetchRefreshToken() })
