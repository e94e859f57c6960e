/*
 * Wraps the email update in safeApiCall and emits its single raw response-body result to the
 * collector.
 */
package app.auth.flow

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import result.ApiResult
import result.safeApiCall

internal suspend fun AuthSessionRepository.updateEmailFlow(
    email: String,
    owner: FlowCollector<ApiResult<ResponseBody?>>
) = owner.emit(safeApiCall { updateEmail(email) })
