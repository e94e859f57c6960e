package app.ward.remote

import app.rooms.RoomsUserModel
import app.ward.api.WardsApi
import app.ward.model.ChatConfig
import app.ward.model.Ward
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import kotlin.coroutines.cancellation.CancellationException

/**
 * A guardian's wards and the district's chat configuration from the rooms API; a failed call, an
 * error status or a missing body is Failure(GenericError).
 */
class WardsRemoteSource(private val api: WardsApi) {

    /** The wards of the signed-in guardian in client [clientId]; a ward without an id is left out. */
    suspend fun fetchWards(clientId: Int): ApiResponse<List<Ward>> {
        val response = try {
            api.getWards(clientId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(GenericError)
        return Success(
            body.wards.orEmpty().mapNotNull {
                Ward(
                    id = it.id ?: return@mapNotNull null,
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    avatarUrl = it.avatarUrl,
                )
            }
        )
    }

    /** The endpoints of configuration [chatConfigId]; a URL the answer leaves out is "". */
    suspend fun fetchChatConfig(chatConfigId: String): ApiResponse<ChatConfig> {
        val response = try {
            api.getChatConfig(chatConfigId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(GenericError)
        return Success(
            ChatConfig(
                chatUrl = body.chatUrl.orEmpty(),
                badgesUrl = body.badgesUrl.orEmpty(),
                chatWSUrl = body.chatWSUrl.orEmpty(),
                badgesWSUrl = body.badgesWSUrl.orEmpty(),
                graphqlWebsocketsUrl = body.graphqlWebsocketsUrl.orEmpty(),
            )
        )
    }

    /** The signed-in user in client [clientId]; an answer without an id is a failure. */
    suspend fun fetchUser(clientId: Int): ApiResponse<RoomsUserModel> {
        val response = try {
            api.getUser(clientId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body?.id == null) return Failure(GenericError)
        return Success(RoomsUserModel(id = body.id, chatConfigId = body.chatConfigId.orEmpty(), role = body.role.orEmpty()))
    }
}
