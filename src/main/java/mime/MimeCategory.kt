package mime

/**
 * The kind of file a mime type names. The first five are documents; IMAGE follows them, then the
 * other media kinds and OTHER for anything unrecognised.
 */
enum class MimeCategory {
    DOC,
    XLS,
    PPT,
    PDF,
    CSV,
    IMAGE,
    AUDIO,
    VIDEO,
    OTHER;

    companion object {

        /** The category of [mimeType]; null or unknown types are OTHER. */
        @JvmStatic
        fun fromMimeType(mimeType: String?): MimeCategory {
            val type = mimeType?.lowercase() ?: return OTHER
            return when {
                type.startsWith("image/") -> IMAGE
                type.startsWith("audio/") -> AUDIO
                type.startsWith("video/") -> VIDEO
                type == "application/pdf" -> PDF
                type == "application/msword" ||
                    type == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> DOC
                type == "application/vnd.ms-excel" ||
                    type == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> XLS
                type == "application/vnd.ms-powerpoint" ||
                    type == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> PPT
                type == "text/csv" -> CSV
                else -> OTHER
            }
        }

        @JvmStatic
        fun categoryOf(mimeType: String?): MimeCategory = fromMimeType(mimeType)

        @JvmStatic
        fun mimeCategory(mimeType: String?): MimeCategory = fromMimeType(mimeType)
    }
}
