package app.coroutines.measurement


internal data class WebPage(val previewUrl: String) : WebContent() {
    /**
     * contentUrl() reports the page URL as the content address.
     */
    override fun contentUrl(): String = previewUrl
}
