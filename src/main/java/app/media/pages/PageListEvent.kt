package app.media.pages

import ej.PageList

/** A page list loaded for the current section. */
data class PageListEvent(val pages: PageList) : PagesEvent
