package app.school.api

import app.school.api.models.SchoolsResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The schools (organizations) the app can show, with their sections. */
interface SchoolApi {

    @GET("organizations/{organizationId}/schools")
    suspend fun getSchools(@Path("organizationId") organizationId: Long): Response<SchoolsResponseDTO>
}
