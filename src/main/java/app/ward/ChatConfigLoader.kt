package app.ward

import app.ward.repository.WardsRepository
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import app.rooms.GetRoomsUser

class ChatConfigLoader(
    val getRoomsUser: GetRoomsUser,
    val repository: WardsRepository,
) {

    /**
     * Fetches chat configuration from the backend and caches the service URLs.
     *
     * Stores the chat URL, the badges URL, their WebSocket counterparts and the
     * GraphQL WebSocket URL.
     *
     * Returns the failure from the user lookup, or success (with [Unit]) once the
     * config fetch has finished, also when that fetch failed.
     */
    suspend fun loadChatConfig() =
        when (val user = getRoomsUser.getUser()) {
            is Outcome.ApiFailure -> user
            is Outcome.Success ->
                user.data.run {
                    // The config id comes from the user's data, so config loading depends on a
                    // successful user lookup.
                    when (val config = repository.fetchChatConfig(chatConfigId)) {
                        is Outcome.ApiFailure -> Unit
                        is Outcome.Success -> config.data.run {
                            // The argument order must follow saveChatConfig's parameters, since
                            // all five are URLs and a swap would not be caught.
                            repository.saveChatConfig(
                                chatUrl,
                                badgesUrl,
                                chatWSUrl,
                                badgesWSUrl,
                                graphqlWebsocketsUrl,
                            )
                        }
                    }
                    Success(Unit)
                }
        }
}
