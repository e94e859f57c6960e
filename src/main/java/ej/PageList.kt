package ej

import w9.Page

/** The pages (links) of a section, in the order the pages screen lists them. */
class PageList(private val pages: List<Page>) : List<Page> by pages
