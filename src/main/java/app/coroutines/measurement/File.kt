package app.coroutines.measurement


internal data class File(
    val previewUrl: String,
    val downloadUrl: String,
    val isPreviewSupported: Boolean,
) : WebContent() {
    /**
     * The preview URL, not the download URL, is what contentUrl() reports as the content address.
     */
    override fun contentUrl(): String = previewUrl
}
