package app.ward.source

import app.rooms.RoomsUserModel
import app.ward.model.ChatConfig
import app.ward.model.Ward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The wards, the selected ward and the chat endpoints as the device keeps them. */
interface WardsDataSource {

    /** The selected ward's id now and after each change; "" while none is selected. */
    fun currentWardId(): Flow<String>

    suspend fun setCurrentWard(id: String)

    /** The loaded wards; null until they are loaded. */
    fun observeWards(): StateFlow<List<Ward>?>

    suspend fun saveWards(wards: List<Ward>)

    suspend fun saveChatConfig(config: ChatConfig)

    /** The signed-in rooms user; null until loaded. */
    fun observeUser(): StateFlow<RoomsUserModel?>

    suspend fun saveUser(user: RoomsUserModel)
}
