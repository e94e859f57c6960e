package app.documents.model

/**
 * A file or folder of the documents service as the app keeps it (DocumentMapper makes it from
 * the service's DTOs): its download url carries the user's token unless the file is public,
 * fileSize is already formatted for display.
 */
data class DocumentModel(
    val id: Long = 0L,
    val filename: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val downloadUrl: String = "",
    val presignedUrl: String = "",
    val mimeType: String = "",
    val owner: DocumentOwnerModel = DocumentOwnerModel(),
    val groupNames: String = "",
    val fileSize: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false
)

/** The owner of a document; absent fields are empty. */
data class DocumentOwnerModel(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
