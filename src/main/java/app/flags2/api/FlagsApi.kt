package app.flags2.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The feature flags service of the rooms API (RemoteFlagSource). */
@JvmSuppressWildcards
interface FlagsApi {
    /** The flags of the client [id]: a JSON object of flag name to value. */
    @GET("api/v1/clients/{id}/flags")
    suspend fun getFlags(@Path("id") id: Int): Response<Map<String, Any>>
}
