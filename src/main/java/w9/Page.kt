package w9

/**
 * One page of a section: its title, and [url], what it opens. The page bar shows a [Selector] in
 * the screen's web view (its url is the page's own HTML); a [Navigator] is a link (a web address,
 * such as a document's) that opens as a page of its own.
 */
sealed class Page {
    abstract val title: String
    abstract val url: String

    data class Selector(override val title: String, override val url: String) : Page()

    data class Navigator(override val title: String, override val url: String) : Page()
}
