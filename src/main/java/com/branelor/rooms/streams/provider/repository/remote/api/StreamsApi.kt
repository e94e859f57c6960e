package com.branelor.rooms.streams.provider.repository.remote.api

import com.branelor.rooms.streams.provider.repository.remote.api.models.AnnouncementDetailsDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamPostsDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatedStreamPostResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rooms API's class streams (on the rooms Retrofit, as ClassesApi). The code names no path:
 * `v1/classes/{class_id}/stream` and its `seen` are chosen from the names.
 */
interface StreamsApi {
    /**
     * A page of the class's stream, newest first: [limit] posts from [offset], of one [postType]
     * ("announcement" or "assignment"; null for all), for the ward the Lms-Ward-Id header names
     * (null: the header the rooms interceptor adds, the current ward's for a guardian).
     */
    @GET("v1/classes/{class_id}/stream")
    suspend fun getStream(
        @Header("Lms-Ward-Id") wardId: String?,
        @Path("class_id") classId: String,
        @Query("post_type") postType: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<StreamPostsDTO>

    /** Marks the announcements of [body] (`announcement_ids`) seen by the user or the ward. */
    @POST("v1/classes/{class_id}/stream/seen")
    suspend fun markAnnouncementsSeen(
        @Header("Lms-Ward-Id") wardId: String?,
        @Path("class_id") classId: String,
        @Body body: @JvmSuppressWildcards Map<String, List<String>>,
    ): Response<Unit>

    /**
     * One announcement with its class, for the ward the Lms-Ward-Id header names (null: the
     * interceptor's). The code names no path: `v1/announcements/{announcement_id}` is chosen from the names.
     */
    @GET("v1/announcements/{announcement_id}")
    suspend fun getAnnouncementDetails(
        @Header("Lms-Ward-Id") wardId: String?,
        @Path("announcement_id") announcementId: String,
    ): Response<AnnouncementDetailsDTO>

    /**
     * A post ([postType] "Announcement" or "Assignment") translated into the body's language. The
     * code names no path: `v1/posts/{post_id}/translate` is chosen from the names.
     */
    @POST("v1/posts/{post_id}/translate")
    suspend fun translatePost(
        @Header("Lms-Ward-Id") wardId: String?,
        @Path("post_id") postId: String,
        @Query("post_type") postType: String,
        @Body body: TranslatePostRequestDTO,
    ): Response<TranslatedStreamPostResponseDTO>
}
