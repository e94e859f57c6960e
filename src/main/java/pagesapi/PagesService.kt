package pagesapi

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The pages of a school's pages section (on the host API). */
interface PagesService {

    @GET("v2/schools/{school_id}/sections/{section_id}/pages.json")
    suspend fun getPages(@Path("school_id") schoolId: Long, @Path("section_id") sectionId: Long): Response<PagesResponse>
}
