package com.branelor.classwork.provider

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import streams.StreamAssignment
import streams.StreamItem
import streams.StreamResponse
import streams.UnknownStreamContent

/**
 * The rooms API's classwork (on the rooms Retrofit, as ClassesApi; the Lms-Ward-Id header is the
 * rooms interceptor's). The code names no path: `v1/classwork` is chosen from the names.
 */
interface ClassworkApi {
    /** A page of the class [classCode]'s assignments of one [filter], [pageSize] from [pageToken] ("" the first). */
    @GET("v1/classwork")
    suspend fun getClasswork(
        @Query("filter") filter: String,
        @Query("class_code") classCode: String,
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
    ): Response<ClassworkPageDTO>
}

/** A page of classwork: its items and the tokens of the pages around it ("" at the ends). */
@Keep
data class ClassworkPageDTO(
    @SerializedName("items") val items: List<ClassworkItemDTO>?,
    @SerializedName("prev_token") val prevToken: String?,
    @SerializedName("next_token") val nextToken: String?,
) {
    fun toStreamResponse() = StreamResponse(items.orEmpty().map { it.toStreamItem() }, prevToken.orEmpty(), nextToken.orEmpty())
}

/** One classwork item: its [type] ("assignment") and, for an assignment, its [content]. */
@Keep
data class ClassworkItemDTO(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: ClassworkAssignmentDTO?,
) {
    fun toStreamItem() = StreamItem(id, if (type == "assignment" && content != null) content.toStreamAssignment() else UnknownStreamContent)
}

/** An assignment of the classwork with the member's submission status. */
@Keep
data class ClassworkAssignmentDTO(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("attachments") val attachments: List<Attachment>?,
    @SerializedName("topic") val topic: String?,
    @SerializedName("due_date") val dueDate: String?,
    @SerializedName("points") val points: String?,
    @SerializedName("max_points") val maxPoints: String?,
    @SerializedName("categories") val categories: List<String>?,
    @SerializedName("is_private") val isPrivate: Boolean?,
    @SerializedName("google_classroom_id") val googleClassroomId: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("submission_status") val submissionStatus: SubmissionStatusDTO?,
) {
    /** The member's submission of it. */
    @Keep
    data class SubmissionStatusDTO(
        @SerializedName("submission_id") val submissionId: String?,
        @SerializedName("reviewed") val reviewed: Boolean?,
        @SerializedName("needs_review") val needsReview: Boolean?,
        @SerializedName("submitted_at") val submittedAt: String?,
    )

    fun toStreamAssignment() = StreamAssignment(
        id, title.orEmpty(), description.orEmpty(), attachments.orEmpty(), topic.orEmpty(), dueDate.orEmpty(),
        StreamAssignment.SubmissionStatus(
            submissionStatus?.submissionId.orEmpty(), submissionStatus?.reviewed == true,
            submissionStatus?.needsReview == true, submissionStatus?.submittedAt.orEmpty()
        ),
        points.orEmpty(), maxPoints.orEmpty(), categories.orEmpty(), isPrivate == true,
        googleClassroomId.orEmpty(), url.orEmpty(),
    )
}
