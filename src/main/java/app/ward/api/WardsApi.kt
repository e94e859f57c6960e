package app.ward.api

import app.ward.api.models.ChatConfigDTO
import app.ward.api.models.RoomsUserDTO
import app.ward.api.models.WardsResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The rooms API's calls for the signed-in user, a guardian's wards and the district's chat
 * configuration.
 */
interface WardsApi {

    @GET("api/v1/clients/{clientId}/wards")
    suspend fun getWards(@Path("clientId") clientId: Int): Response<WardsResponseDTO>

    @GET("api/v1/chat_configs/{chatConfigId}")
    suspend fun getChatConfig(@Path("chatConfigId") chatConfigId: String): Response<ChatConfigDTO>

    /** The signed-in user as the rooms API knows them in client [clientId]. */
    @GET("api/v1/clients/{clientId}/users/me")
    suspend fun getUser(@Path("clientId") clientId: Int): Response<RoomsUserDTO>
}
