package com.branelor.attachments.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An attachment as the screens show it: a file, an image, an audio clip, or a link (a link carries
 * the mime type "LINK" and its url in every text field).
 */
@Parcelize
data class AttachmentUI(
    val id: String = "",
    val fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false,
    val thumbnail: String = ""
) : Parcelable {

    /** Links are marked by the mime type "LINK"; image and audio by their mime type's prefix. */
    /** The kind of file by its mime type (images go to the carousels). */
    val fileType: mime.MimeCategory
        get() = mime.MimeCategory.fromMimeType(mimeType)

    val attachmentType: AttachmentType
        get() = when {
            mimeType == "LINK" -> AttachmentType.LINK
            mimeType.startsWith("image") -> AttachmentType.IMAGE
            mimeType.startsWith("audio") -> AttachmentType.AUDIO
            else -> AttachmentType.FILE
        }
}
