package app.coroutines.measurement

/**
 * Event asking the browser to show a URL as a file of the given MIME type.
 */
data class SetContentAsFile(val url: String, val mimeType: String) : WebBrowserEvent

/** An event of the compose browser's view model. */
interface WebBrowserEvent
