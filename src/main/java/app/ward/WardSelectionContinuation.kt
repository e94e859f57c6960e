/*
 * Resolves a ward id against the first emitted ward list, returning the matching ward, a failure,
 * or null once the first ward in the list has been stored as current instead.
 */
package app.ward

import app.ward.model.Ward
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

class WardSelectionContinuation(
    private val parent: WardUseCases,
) {
    suspend operator fun invoke(wardId: String): Outcome<Ward>? {
        val outcome = parent.getWardsList.fetch().first()
        if (outcome is ApiFailure) return ApiFailure()
        val wards = (outcome as Outcome.Success).data
        val match = wards.firstOrNull { it.id == wardId }
        if (match != null) {
            parent.roomsRequestInterceptor.wardId = match.id
            return Success(match)
        }
        // No ward matches: fall back to the first one while holding the lock
        parent.mutex.withLock {
            // An empty list yields a failure without changing the stored ward; otherwise
            // setCurrentWard persists the first ward and also points the interceptor at it.
            val fallback = wards.firstOrNull() ?: return ApiFailure()
            parent.setCurrentWard(fallback.id)
        }
        return null
    }
}
