package app.notifications.api

import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The notifications of a school's notifications section (on the host API, as the school's other
 * sections; the path is chosen from the names, as the code names none): the school's past
 * notifications, newest first, one page of [pageSize], pages counting from 1.
 */
interface SchoolNotificationsApi {

    @GET("v2/s/{section_id}/notifications.json")
    suspend fun getNotifications(
        @Path("section_id") sectionId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<SchoolNotificationsResponse>
}

/** A page of notifications and the meta that numbers the pages. */
data class SchoolNotificationsResponse(
    @SerializedName("notifications") val notifications: List<SchoolNotificationResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/** A notification as the server sends it; it was sent at [sentAt], ISO 8601 with its offset. */
data class SchoolNotificationResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("sent_at") val sentAt: String? = null,
)
