package app.paging

import com.branelor.api.models.MetaResponse

/** Reads a list response's meta for paging. */
object PageNumberParser {
    /** The number of the last page; a missing meta counts as one page. */
    fun getLastPage(meta: MetaResponse?): Int = meta?.lastPage ?: 1
}
