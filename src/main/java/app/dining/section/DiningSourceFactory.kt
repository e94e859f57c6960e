package app.dining.section

import app.sections.SectionPagingSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the dining view model makes its paging sources from: the menus' loader, the chosen meal
 * ([selectedMealId], null for all) and the source made last ([pagingSource]), which a new meal
 * invalidates.
 */
class DiningSourceFactory(private val sectionLoader: SectionLoader) {
    var selectedMealId: Long? = null
    val pagingSource = MutableStateFlow<SectionPagingSource?>(null)

    /** A new paging source for the chosen meal, published in [pagingSource]. */
    fun create(): SectionPagingSource {
        val source = SectionPagingSource(sectionLoader, selectedMealId)
        pagingSource.value = source
        return source
    }
}
