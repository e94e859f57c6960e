package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of GET v1/classes_teachers: the classes of the signed-in user, or of the ward the
 * Lms-Ward-Id header names.
 */
@Keep
data class ClassesDTO(
    @SerializedName("data")
    val data: List<ClassDTO>? = null,
    @SerializedName("term")
    val term: TermDTO? = null,
)

/** The current term of the listed classes. */
@Keep
data class TermDTO(
    @SerializedName("title")
    val title: String? = null,
)

/** One class as the rooms service sends it; absent keys stay null. */
@Keep
data class ClassDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("domain_id")
    val domainId: String? = null,
    @SerializedName("building_id")
    val buildingId: String? = null,
    @SerializedName("organization_id")
    val organizationId: String? = null,
)
