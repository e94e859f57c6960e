/*
 * Pages state showing one link, set from an OpenDocumentViewer event's URL and title.
 */
package app.media.pages

data class SingleLinkPage(
    val url: String,
    val title: String,
) : PagesState
