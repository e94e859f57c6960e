package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A teacher of a class as the rooms service sends it; every field defaults to null, so Gson
 * leaves absent keys as null.
 */
@Keep
data class TeacherResponseDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("entity_type")
    val entityType: String? = null,
    @SerializedName("class_count")
    val classCount: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("archived_at")
    val archivedAt: String? = null
)
