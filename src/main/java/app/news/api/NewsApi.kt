package app.news.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The articles of a news section (on the rooms API, the app's mainRetrofit): one page of
 * [pageSize] articles, pages counting from 1, of the filter [filterId] (null: all).
 */
interface NewsApi {

    @GET("api/v1/sections/{section_id}/articles")
    suspend fun fetchArticles(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<NewsArticlesResponse>
}
