package app.download

/**
 * Kind of a document or attachment, told by its MIME type or file extension. The document viewer
 * chooses how to show a file by the position of its kind in this enum: LINK (0) and UNDEFINED
 * (10) load the url as it is, IMAGE (6), AUDIO (7) and VIDEO (8) get a page of their own, and the
 * office and text kinds go through the online document viewer. FOLDER is the "dir" group of the
 * documents API.
 */
enum class DocumentMimeType(vararg types: MimeTypeEntry) {
    LINK(MimeTypeEntry("url", "text/uri-list"), MimeTypeEntry("htm", "text/html"), MimeTypeEntry("html", "text/html")),
    PDF(MimeTypeEntry("pdf", "application/pdf")),
    DOC(
        MimeTypeEntry("doc", "application/msword"),
        MimeTypeEntry("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        MimeTypeEntry("odt", "application/vnd.oasis.opendocument.text"),
        MimeTypeEntry("rtf", "application/rtf"),
    ),
    XLS(
        MimeTypeEntry("xls", "application/vnd.ms-excel"),
        MimeTypeEntry("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        MimeTypeEntry("ods", "application/vnd.oasis.opendocument.spreadsheet"),
        MimeTypeEntry("csv", "text/csv"),
    ),
    PPT(
        MimeTypeEntry("ppt", "application/vnd.ms-powerpoint"),
        MimeTypeEntry("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        MimeTypeEntry("odp", "application/vnd.oasis.opendocument.presentation"),
    ),
    TXT(MimeTypeEntry("txt", "text/plain")),
    IMAGE(
        MimeTypeEntry("jpg", "image/jpeg"),
        MimeTypeEntry("jpeg", "image/jpeg"),
        MimeTypeEntry("png", "image/png"),
        MimeTypeEntry("gif", "image/gif"),
        MimeTypeEntry("bmp", "image/bmp"),
        MimeTypeEntry("webp", "image/webp"),
        MimeTypeEntry("heic", "image/heic"),
        MimeTypeEntry("tif", "image/tiff"),
        MimeTypeEntry("tiff", "image/tiff"),
    ),
    AUDIO(
        MimeTypeEntry("mp3", "audio/mpeg"),
        MimeTypeEntry("wav", "audio/wav"),
        MimeTypeEntry("m4a", "audio/mp4"),
        MimeTypeEntry("aac", "audio/aac"),
        MimeTypeEntry("ogg", "audio/ogg"),
    ),
    VIDEO(
        MimeTypeEntry("mp4", "video/mp4"),
        MimeTypeEntry("mov", "video/quicktime"),
        MimeTypeEntry("3gp", "video/3gpp"),
        MimeTypeEntry("webm", "video/webm"),
        MimeTypeEntry("mkv", "video/x-matroska"),
    ),
    FOLDER(MimeTypeEntry("dir", "dir")),
    UNDEFINED(MimeTypeEntry("", "application/octet-stream"));

    /** One extension and the MIME type it stands for. */
    data class MimeTypeEntry(val extension: String, val mimeType: String)

    val mimeTypes: List<MimeTypeEntry> = types.toList()

    /** True when value is one of this kind's MIME types (case ignored). */
    fun matchesMimeType(value: String?): Boolean = mimeTypes.any { it.mimeType.equals(value, true) }

    /** True when value is one of this kind's extensions (case ignored). */
    fun matchesExtension(value: String?): Boolean = mimeTypes.any { it.extension.equals(value, true) }

    /** True when value is a MIME type or an extension of this kind. */
    fun matches(value: String?): Boolean = matchesMimeType(value) || matchesExtension(value)

    /** True when value contains one of this kind's MIME types, e.g. "video/mp4; codecs=avc1". */
    fun containsContentType(value: String?): Boolean =
        value != null && mimeTypes.any { value.contains(it.mimeType, true) }

    companion object {
        private val documentKinds = listOf(PDF, DOC, XLS, PPT, TXT)

        /**
         * The kind of mimeType: an exact MIME type first, then the "image/", "audio/" or "video/"
         * family; anything else is UNDEFINED.
         */
        @JvmStatic
        fun fromMimeType(mimeType: String?): DocumentMimeType {
            values().firstOrNull { it.matchesMimeType(mimeType) }?.let { return it }
            return when {
                mimeType == null -> UNDEFINED
                mimeType.startsWith("image/", true) -> IMAGE
                mimeType.startsWith("audio/", true) -> AUDIO
                mimeType.startsWith("video/", true) -> VIDEO
                else -> UNDEFINED
            }
        }

        /** True for the extension of an office, PDF or text document. */
        @JvmStatic
        fun isDocumentExtension(extension: String?): Boolean = documentKinds.any { it.matchesExtension(extension) }

        /** The MIME type the app's own table gives the extension, or null. */
        @JvmStatic
        fun mimeTypeFor(extension: String?): String? =
            values().flatMap { it.mimeTypes }.firstOrNull { it.extension.isNotEmpty() && it.extension.equals(extension, true) }?.mimeType

        /** True for the extension of a file that can be attached: a document, image, audio or video. */
        @JvmStatic
        fun isSupportedExtension(extension: String?): Boolean =
            (documentKinds + listOf(IMAGE, AUDIO, VIDEO)).any { it.matchesExtension(extension) }
    }
}
