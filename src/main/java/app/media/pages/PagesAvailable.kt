/*
 * Pages state holding a non-empty page list and the selected link index.
 */
package app.media.pages

import ej.PageList

data class PagesAvailable(
    val pages: PageList,
    val currentSelectedLinkIndex: Int,
) : PagesState
