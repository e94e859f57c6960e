package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An announcement as its details come: the post, and the id and name of its class. */
@Keep
data class AnnouncementDetailsDTO(
    @SerializedName("data") val data: StreamPostDTO,
    @SerializedName("class_id") val classId: String?,
    @SerializedName("class_name") val className: String?,
)
