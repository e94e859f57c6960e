package app.ward

import data.ChatRepository
import model.ServiceItem
import result.ApiFailure
import result.Outcome
import result.Success
import user.GetRoomsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class WardsListFetcher(
    val wardId: Int,
    val getRoomsUser: GetRoomsUser,
    val repository: ChatRepository,
) :
    DataSource {
    /**
     * Each user emission restarts the ward stream, so wards always belong to the latest user; a
     * user failure is passed through unchanged.
     */
    override fun fetch(): Flow<Outcome<List<ServiceItem>>> {
        return getRoomsUser.observeUser().flatMapLatest { outcome ->
            when (outcome) {
                is ApiFailure -> flowOf(outcome)
                is Success -> repository.observeWards(wardId)
            }
        }
    }
}
