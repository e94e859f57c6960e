/*
 * Builds the current-ward stream: every user emission, whatever its outcome, restarts observation
 * of the stored current ward id, and each id is resolved through WardSelectionContinuation, with
 * flatMapLatest and mapLatest cancelling work for older values.
 */
package app.ward

import app.ward.model.Ward
import app.ward.repository.WardsRepository
import outcome.Outcome
import app.rooms.GetRoomsUser
import app.network.interceptors.RoomsRequestInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex

class WardUseCases(
    val getRoomsUser: GetRoomsUser,
    val getWardsList: DataSource,
    val setCurrentWard: CurrentWardSetter,
    val repository: WardsRepository,
    val roomsRequestInterceptor: RoomsRequestInterceptor,
) : GetCurrentWardUseCase {

    /**
     * Shared with WardSelectionContinuation so that only one fallback ward write runs at a time.
     */
    val mutex = Mutex()

    override fun wardsFlow(): Flow<Outcome<Ward>?> =
        getRoomsUser.observeUser().flatMapLatest {
            repository.currentWardId().mapLatest { WardSelectionContinuation(this)(it) }
        }

    suspend fun awaitWards(): Outcome<Ward>? {
        // Takes only the first resolved value, which is null when the stored id matched no ward.
        return wardsFlow().first()
    }
}
