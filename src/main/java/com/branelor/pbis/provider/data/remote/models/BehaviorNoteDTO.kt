package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A teacher's behavior note about a student, with its author; like the other PBIS DTOs each key
 * may be missing and is read in camelCase or snake_case.
 */
@Keep
data class BehaviorNoteDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("author")
    val author: AuthorDTO? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"])
    val createdAt: String? = null,
    @SerializedName(value = "canBeReplied", alternate = ["can_be_replied"])
    val canBeReplied: Boolean? = null,
)
