package app.auth.flow

import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

/**
 * Emits one wrapped result of the stored-value lookup to the collector.
 */
internal suspend fun AuthSessionRepository.lookupThenEmit(owner: FlowCollector<ApiResult<StoredValue?>>) =
    owner.emit(com.bumptech.glide.c_2.p0 { lookupStoredValue() })
