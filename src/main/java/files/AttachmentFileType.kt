package files

/** The kinds of file the attachments sheet takes, by extension. */
object AttachmentFileType {

    private val allowedExtensions = setOf(
        "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt", "ods", "odp", "pages",
        "key", "numbers", "jpg", "jpeg", "png", "gif", "heic", "heif", "webp", "bmp", "mp4", "mov", "m4v", "3gp",
        "webm", "avi", "mp3", "m4a", "wav", "aac", "ogg", "zip",
    )

    /** True for an extension of a kind the sheet takes (any case). */
    fun isAllowedExtension(extension: String): Boolean = extension.lowercase() in allowedExtensions
}
