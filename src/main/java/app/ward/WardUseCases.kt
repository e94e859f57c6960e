package app.ward

import model.ServiceItem
import data.ChatRepository
import result.Outcome
import user.GetRoomsUser
import network.RoomsRequestInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex

class WardUseCases(
    val getRoomsUser: GetRoomsUser,
    val getWardsList: DataSource,
    val setCurrentWard: CurrentWardSetter,
    val repository: ChatRepository,
    val roomsRequestInterceptor: RoomsRequestInterceptor,
) : GetCurrentWardUseCase {

    val mutex = Mutex()

    fun wardsFlow(): Flow<Outcome<ServiceItem>?> =
        getRoomsUser.observeUser().flatMapLatest {
            // mapLatest cancels an unfinished resolution when a newer ward id arrives;
            // flatMapLatest restarts on each user change.
            repository.currentWardId().mapLatest { WardSelectionContinuation(this)(it) }
        }

    /**
     * Can return null when the first emission triggered a fallback rather than a match.
     */
    suspend fun awaitWards(): Outcome<ServiceItem>? {
        return wardsFlow().first()
    }
}
