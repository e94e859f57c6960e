/*
 * Streams the ward list for a fixed ward id, driven by the user flow.
 */
package app.ward

import app.ward.repository.WardsRepository
import app.ward.model.Ward
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import app.rooms.GetRoomsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class WardsListFetcher(
    val wardId: Int,
    val getRoomsUser: GetRoomsUser,
    val repository: WardsRepository,
) :
    DataSource {
    override fun fetch(): Flow<Outcome<List<Ward>>> {
        // A failed user outcome is re-emitted as the result, while each successful one switches to
        // the repository's ward stream, and flatMapLatest drops the previous stream.
        return getRoomsUser.observeUser().flatMapLatest { outcome ->
            when (outcome) {
                is Outcome.ApiFailure -> flowOf(outcome)
                is Outcome.Success -> repository.observeWards(wardId)
            }
        }
    }
}
