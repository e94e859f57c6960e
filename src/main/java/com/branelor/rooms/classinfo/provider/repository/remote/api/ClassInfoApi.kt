package com.branelor.rooms.classinfo.provider.repository.remote.api

import com.branelor.rooms.classinfo.provider.repository.remote.api.models.ClassInfoResponseDTO
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeachersResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The class info of the rooms API (on the Retrofit of the classes API): a class and its teachers.
 * The code names no paths; these are chosen beside v1/classes/{class_id}/settings.
 */
interface ClassInfoApi {
    @GET("v1/classes/{class_id}")
    suspend fun getClassInfo(@Path("class_id") classId: String): Response<ClassInfoResponseDTO>

    @GET("v1/classes/{class_id}/teachers")
    suspend fun getTeachers(@Path("class_id") classId: String): Response<TeachersResponseDTO>
}
