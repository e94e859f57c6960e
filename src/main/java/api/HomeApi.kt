package api

import com.branelor.media.home.provider.repository.remote.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The home section of a school (on the host API): its feed, events and menus, and the school's logo. */
interface HomeApi {

    @GET("v2/s/{home_section_id}/home.json")
    suspend fun getHomeSection(@Path("home_section_id") id: Long): Response<HomeSectionResponse>
}
