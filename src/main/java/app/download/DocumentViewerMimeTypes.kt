package app.download

/**
 * MIME types the online document viewer renders (office documents, PDF and text). An image whose
 * type is not listed here is shown in a plain page of its own instead.
 */
object DocumentViewerMimeTypes {
    val mimeTypes: Set<String> = (DocumentMimeType.PDF.mimeTypes + DocumentMimeType.DOC.mimeTypes +
        DocumentMimeType.XLS.mimeTypes + DocumentMimeType.PPT.mimeTypes + DocumentMimeType.TXT.mimeTypes)
        .map { it.mimeType }.toSet()
}
