package app.auth.flow

import com.branelor.auth.provider.repository.models.TimeZoneItem
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import com.bumptech.glide.safeApiCall

/**
 * Emits exactly one wrapped time-zone list result, so collectors see a single emission.
 */
internal suspend fun AuthSessionRepository.refreshThenEmit(owner: FlowCollector<ApiResult<List<TimeZoneItem>?>>) =
    owner.emit(safeApiCall { fetchRefreshToken() })
