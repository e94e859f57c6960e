package app.forms3

import app.async.continuations.PageLoader
import app.forms.FormsPagingSource

/**
 * What the forms v2 list's pager makes its sources from: the page loader, the search text ([query],
 * empty for all) and the source made last ([pagingSource]), which a new query invalidates
 * (FormsQueryListener).
 */
class FormsV2DataSourceFactory(val pageLoader: PageLoader) {
    var query: String = ""
    var pagingSource: FormsPagingSource? = null

    /**
     * A new source for the current query, kept as [pagingSource]: copied from
     * app/gallery/PagingSourceFactory.kt, case 10, with its holder's first
     * (LoadPhotoCoroutine) as the PageLoader and its param as [query]; its second (CurrentSchoolHolder,
     * which in the news case 15 stands for the list's mapper) is the source's own mapping of a form.
     */
    fun create(): FormsPagingSource {
        val pagingSource = FormsPagingSource(pageLoader, query)
        this.pagingSource = pagingSource
        return pagingSource
    }
}
