package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of an attachment's creation: the file's name and mime type, and an image's alt text. */
@Keep
data class CreateAttachmentRequestDTO(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("mime_type") val mimeType: String,
    @SerializedName("description") val description: String? = null,
)
