package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A created attachment: its id, the URL to put the file to (`presigned_url`) and the URL it is
 * then served from (`public_url`).
 */
@Keep
data class CreateAttachmentResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("presigned_url") val presignedUrl: String = "",
    @SerializedName("public_url") val publicUrl: String = "",
    @SerializedName("file_name") val fileName: String = "",
    @SerializedName("mime_type") val mimeType: String = "",
    @SerializedName("description") val description: String? = null,
)
