/*
 * Builds a cold flow that sends the current user's time zone and emits the safeApiCall result. The
 * external id is read when the flow is collected and is used both as the call's argument and as
 * the "users" resource id.
 */
package app.auth.flow

import com.branelor.auth.provider.repository.models.TimeZoneAttribute
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneData
import result.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SaveTimeZoneAction(repository: AuthSessionRepository, timeZone: String): Flow<Any?> {
    return flow {
        emit(safeApiCall {
            repository.api.updateTimeZone(repository.externalIdState.value,TimeZoneBody(
                TimeZoneData("users",repository.externalIdState.value,
                TimeZoneAttribute(timeZone)
            )
            ))
        })
    }
}
