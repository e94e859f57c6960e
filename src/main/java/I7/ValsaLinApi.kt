package I7

import com.branelor.media.combined.feed.provider.repository.remote.api.models.ValsaLinListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The combined feed (news articles and live posts) of an organization. */
interface ValsaLinApi {

    /**
     * Page [page] (from 1) of the feed that section [organizationId] gathers, [perPage] items a
     * page ([limit] of them in this answer), of the school [feedId] only (null: of all).
     */
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun getCombinedFeeds(
        @Path("section_id") organizationId: Long,
        @Query("page") page: Long?,
        @Query("limit") limit: Int?,
        @Query("feed_id") feedId: Int?,
        @Query("per_page") perPage: Int,
    ): Response<ValsaLinListDTO>
}
