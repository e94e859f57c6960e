package app.ward.source

import app.rooms.RoomsUserModel
import app.ward.cache.WardsCache
import app.ward.model.ChatConfig
import app.ward.model.Ward
import app.ward.prefs.WardsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * [WardsDataSource] on the session cache, backed by the preferences: the selected ward and the
 * chat URLs are written to both, and read from the preferences when the cache has none yet.
 */
class WardsDataSourceImpl(
    val cache: WardsCache,
    val preferences: WardsPreferences,
) : WardsDataSource {

    override fun currentWardId(): Flow<String> =
        cache.selectedWard
            .onStart {
                if (cache.selectedWard.value == null) cache.selectedWard.value = preferences.lastSelectedWard
            }
            .map { it.orEmpty() }

    override suspend fun setCurrentWard(id: String) {
        preferences.lastSelectedWard = id
        cache.selectedWard.value = id
    }

    override fun observeWards(): StateFlow<List<Ward>?> = cache.wards

    override suspend fun saveWards(wards: List<Ward>) {
        cache.wards.value = wards
    }

    override suspend fun saveChatConfig(config: ChatConfig) {
        with(config) {
            preferences.saveChatConfig(chatUrl, badgesUrl, chatWSUrl, badgesWSUrl, graphqlWebsocketsUrl)
        }
        cache.chatUrl.value = config.chatUrl
        cache.badgesUrl.value = config.badgesUrl
    }

    override fun observeUser(): StateFlow<RoomsUserModel?> = cache.user

    override suspend fun saveUser(user: RoomsUserModel) {
        cache.user.value = user
    }
}
