package livefeedapi

import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The posts of a live feed section (on the host API, as the school's home section): one page of
 * [pageSize] posts, pages counting from 1, of the filter [filterId] (null: all).
 */
interface LiveFeedApi {

    @GET("v2/s/{section_id}/live_feeds.json")
    suspend fun getLiveFeeds(
        @Path("section_id") sectionId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("filter_id") filterId: Long?,
    ): Response<LiveFeedListResponse>
}
