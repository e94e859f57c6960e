package app.callbacks2

/** Who handles the document preview's events (see screens.DocumentPreviewState). */
interface OnDocumentLoadedListener {
    fun handleDownload()
    fun handleDownloadError(message: String)
    fun handleFormResult(isSuccess: Boolean)
    fun handleShare()
}
