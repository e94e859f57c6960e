/*
 * Wraps the stored-value lookup in safeApiCall and emits its single result to the collector.
 */
package app.auth.flow

import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.safeApiCall

internal suspend fun AuthSessionRepository.lookupThenEmit(owner: FlowCollector<ApiResult<StoredValue?>>) =
    owner.emit(safeApiCall { lookupStoredValue() })
