package staff

import models.StaffPage
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The staff directory (on the host API, as the school's home section; the code names no path):
 * a school's or a staff page's members, one page of [perPage] (pages counting from 1), and the
 * members matching a search.
 */
interface StaffApi {

    @GET("v2/schools/{school_id}/staff_members.json")
    suspend fun getStaffMembers(
        @Path("school_id") schoolId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): StaffPage

    @GET("v2/schools/{school_id}/staff_members/search.json")
    suspend fun searchStaffMembers(
        @Path("school_id") schoolId: Long,
        @Query("query") query: String,
        @Query("per_page") perPage: Int,
    ): StaffPage
}
