package athleticsapi

import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scores of an athletics section (on the host API, as the school's other sections; the path is
 * chosen from the names): one page of [pageSize], pages counting from 1, of the filters [filterIds]
 * ("[3,5]", "" for all) of the day [date] ("yyyy-MM-dd", "" for all).
 */
interface AthleticsApi {

    @GET("v2/s/{section_id}/athletics.json")
    suspend fun getAthletics(
        @Path("section_id") sectionId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("filter_ids") filterIds: String,
        @Query("date") date: String,
    ): Response<AthleticsResponse>
}

/** A page of scores and the meta that numbers the pages. */
data class AthleticsResponse(
    @SerializedName("athletics") val athletics: List<AthleticScoreResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/** A score as the server sends it; the start is ISO 8601 with its offset. */
data class AthleticScoreResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("event_id") val eventId: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("matchup") val matchup: Boolean? = null,
    @SerializedName("team_name") val teamName: String? = null,
    @SerializedName("opponent_name") val opponentName: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("venue_name") val venueName: String? = null,
    @SerializedName("venue_address") val venueAddress: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("time_zone") val timeZone: String? = null,
)
