/*
 * Names a picked document by its URI, which may be null, and its file name. Two sources are equal
 * only when both fields match, and hashCode combines the same two fields so that equal sources
 * hash alike.
 */
package app.attachments.coroutines

import android.net.Uri

class DocumentSource(
    val uri: Uri?,
    val fileName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentSource) return false

        if (fileName != other.fileName) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Document(fileName=$fileName, uri=$uri)"
    }
}
