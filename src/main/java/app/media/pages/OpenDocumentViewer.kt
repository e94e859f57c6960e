/*
 * Event carrying a URL and title that the view model shows as a single-link page.
 */
package app.media.pages

data class OpenDocumentViewer(
    val url: String,
    val title: String,
) : PagesEvent
