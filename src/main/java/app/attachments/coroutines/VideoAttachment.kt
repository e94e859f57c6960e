/*
 * Holds a possibly null video Uri with its file name; equality is the data-class default over both
 * fields.
 */
package app.attachments.coroutines

import android.net.Uri

data class VideoAttachment(
    val uri: Uri?,
    val fileName: String,
) {
    override fun hashCode(): Int {
        return fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VideoAttachment(fileName=$fileName, uri=$uri)"
    }
}
