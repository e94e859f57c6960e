package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of GET v1/classes/{class_id}: the class. */
@Keep
data class ClassInfoResponseDTO(
    @SerializedName("data")
    val data: ClassInfoDTO? = null,
)

/** A class as its info names it; absent keys stay null. */
@Keep
data class ClassInfoDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
)

/** Body of GET v1/classes/{class_id}/teachers: the class's teachers. */
@Keep
data class TeachersResponseDTO(
    @SerializedName("data")
    val data: List<TeacherResponseDTO>? = null,
)
