package app.dining.api

import com.branelor.media.dining.provider.repository.remote.api.models.DiningMenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The menus of a dining section (on the host API, as the school's home section): one page of
 * [perPage] days, pages counting from 1, of the meal [menuId] (null: all), with the section's meta.
 */
interface DiningApi {

    @GET("v2/s/{section_id}/menus.json")
    suspend fun fetch(
        @Path("section_id") locationTypeId: Long,
        @Query("menu_id") menuId: Long?,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
    ): Response<DiningMenusResponse>
}
