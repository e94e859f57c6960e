package com.branelor.pbis.provider.data.remote

import com.branelor.pbis.provider.data.remote.models.BehaviorNoteDTO
import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The behavior (PBIS) service on the rooms API (the main Retrofit, as the classes API): a student's
 * incentives in a class and the teachers' notes about the student. The code names no paths: these
 * are chosen from the names.
 */
interface PbisApi {
    /** The student's incentives in the class: positive, negative and rewards, each with its date. */
    @GET("v1/classes/{class_id}/students/{student_id}/incentives")
    suspend fun getStudentIncentives(
        @Path("class_id") classId: String,
        @Path("student_id") studentId: String
    ): Response<ClassIncentivesResponseDTO>

    /** The teachers' notes about the student in the class (for the student's guardian). */
    @GET("v1/classes/{class_id}/students/{student_id}/notes")
    suspend fun getStudentNotes(
        @Path("class_id") classId: String,
        @Path("student_id") studentId: String
    ): Response<List<BehaviorNoteDTO>>
}
