package app.ward.repository

import app.rooms.RoomsUserModel
import app.ward.model.ChatConfig
import app.ward.model.Ward
import app.ward.remote.WardsRemoteSource
import app.ward.source.WardsDataSource
import data.result.ApiResponse
import data.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import outcome.Outcome

/**
 * A guardian's wards, the ward whose content is shown, and the district's chat endpoints: read
 * from the rooms API through [remoteSource] and kept in [localDataSource].
 */
class WardsRepository(
    val localDataSource: WardsDataSource,
    private val remoteSource: WardsRemoteSource,
) {
    private val mutex = Mutex()

    /** The selected ward's id now and after each change; "" while none is selected. */
    fun currentWardId(): Flow<String> = localDataSource.currentWardId()

    suspend fun setCurrentWard(id: String) {
        localDataSource.setCurrentWard(id)
    }

    /**
     * The wards of client [clientId]: the stored list when there is one, else a load from the
     * service (stored, and so emitted next); a failed load is emitted as an ApiFailure.
     */
    fun observeWards(clientId: Int): Flow<Outcome<List<Ward>>> =
        localDataSource.observeWards()
            .storedElseLoaded({ remoteSource.fetchWards(clientId) }) { localDataSource.saveWards(it) }

    suspend fun fetchChatConfig(chatConfigId: String): Outcome<ChatConfig> =
        when (val result = remoteSource.fetchChatConfig(chatConfigId)) {
            is Success -> Outcome.Success(result.data)
            else -> Outcome.ApiFailure()
        }

    suspend fun saveChatConfig(
        chatUrl: String,
        badgesUrl: String,
        chatWSUrl: String,
        badgesWSUrl: String,
        graphqlWebsocketsUrl: String,
    ) {
        localDataSource.saveChatConfig(ChatConfig(chatUrl, badgesUrl, chatWSUrl, badgesWSUrl, graphqlWebsocketsUrl))
    }

    /**
     * The signed-in rooms user in client [clientId]: the stored one when there is one, else a load
     * from the service (stored, and so emitted next); a failed load is emitted as an ApiFailure.
     */
    fun observeUser(clientId: Int): Flow<Outcome<RoomsUserModel>> =
        localDataSource.observeUser()
            .storedElseLoaded({ remoteSource.fetchUser(clientId) }) { localDataSource.saveUser(it) }

    /**
     * The stored value when there is one, else one [load] at a time from the service, [save]d (and so
     * emitted next); a failed load is emitted as an ApiFailure.
     */
    private fun <T : Any> Flow<T?>.storedElseLoaded(
        load: suspend () -> ApiResponse<T>,
        save: suspend (T) -> Unit,
    ): Flow<Outcome<T>> =
        mapLatest { stored ->
            if (stored != null) return@mapLatest Outcome.Success(stored)
            mutex.withLock {
                when (val result = load()) {
                    is Success -> {
                        save(result.data)
                        null
                    }
                    else -> Outcome.ApiFailure()
                }
            }
        }
            .filterNotNull()
}
