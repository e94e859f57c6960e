package app.rooms

import app.ward.repository.WardsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import outcome.Outcome

/**
 * The signed-in user of the rooms API in client [clientId]: read through the wards repository,
 * which loads it once and keeps it for the session.
 */
class GetRoomsUser(
    private val repository: WardsRepository,
    private val clientId: Int,
) {
    /** The user now and after each change; a failed load is an ApiFailure. */
    fun observeUser(): Flow<Outcome<RoomsUserModel>> = repository.observeUser(clientId)

    /** The user as it is now (loaded first when it is not known yet). */
    suspend fun getUser(): Outcome<RoomsUserModel> = observeUser().first()

    operator fun invoke(): Flow<Outcome<RoomsUserModel>> = observeUser()
}
