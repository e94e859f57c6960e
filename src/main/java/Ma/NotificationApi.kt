package Ma

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The notification center's lists on the rooms API (paths chosen from the names). Each takes the
 * page size, the token of the page (none for the first), the read filter (an ActivityFilter name;
 * ACTIVITY_FILTER_UNREAD lists the unread only) and the client's URN, as the SSO fetchers pass them.
 */
interface NotificationApi {
    @GET("api/v1/notification_center/announcements")
    suspend fun fetchAnnouncements(
        @Query("page_size") page: Int?,
        @Query("page_token") classIds: String?,
        @Query("filter") startDate: String?,
        @Query("client") endDate: String?,
    ): Response<AnnouncementsResponse>

    @GET("api/v1/notification_center/messages")
    suspend fun fetchMessages(
        @Query("page_size") page: Int?,
        @Query("page_token") threadId: String?,
        @Query("filter") startDate: String?,
        @Query("client") endDate: String?,
    ): Response<MessagesResponse>
}

/** The list's totals; unreadCount counts its unread items. */
data class PageInfo(val totalPages: Int?, val totalItems: Int?, val unreadCount: Int?)

/** A person as the notification center names one: the author, a ward, a participant. */
data class PersonResponse(
    val userId: String?,
    val avatarUrl: String?,
    val firstName: String?,
    val lastName: String?,
)

data class AnnouncementResponse(
    val id: String?,
    val classId: String?,
    val className: String?,
    val content: String?,
    val author: PersonResponse?,
    val wards: List<PersonResponse>?,
    val seen: Boolean?,
    val attachmentCount: Int?,
    val publishedAt: String?,
)

data class AnnouncementsResponse(
    val pageInfo: PageInfo?,
    val nextPageToken: String?,
    val announcements: List<AnnouncementResponse>?,
)

data class MessageResponse(
    val chatThreadId: String?,
    val className: String?,
    val classId: String?,
    val content: String?,
    val author: PersonResponse?,
    val wards: List<PersonResponse>?,
    val threadParticipants: List<PersonResponse>?,
    val seen: Boolean?,
    val attachmentCount: Int?,
    val publishedAt: String?,
    val unreadCount: String?,
)

data class MessagesResponse(
    val messages: List<MessageResponse>?,
    val nextPageToken: String?,
    val previousPageToken: String?,
    val pageInfo: PageInfo?,
)
