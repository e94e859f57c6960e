package app.auth.flow

import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import com.bumptech.glide.safeApiCall

/**
 * Emits one wrapped result of the stored-value lookup to the collector.
 */
internal suspend fun AuthSessionRepository.lookupThenEmit(owner: FlowCollector<ApiResult<StoredValue?>>) =
    owner.emit(safeApiCall { lookupStoredValue() })
