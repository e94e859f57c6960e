package ej

/** The pages (links) of a section, in the order the pages screen lists them. */
class PageList(private val pages: List<Page>) : List<PageList.Page> by pages {

    /** One page: its title and the url it opens. */
    data class Page(val title: String, val url: String)
}
