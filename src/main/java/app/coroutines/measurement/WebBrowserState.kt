/*
 * Browser screen state: a title plus the page or file content shown.
 */
package app.coroutines.measurement


data class WebBrowserState(val title: String, val content: WebContent)
