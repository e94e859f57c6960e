/*
 * Serves as two staff-screen observers chosen by kind: kind 0 turns dining state into filter
 * pages, and any other kind passes a chosen item to the view model's page selection.
 */
package app.staff

import ixdevio.ToolbarRefreshListBindingBase
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.R
import filters.DiningState
import dining.DiningTab
import filters.filterItemOf
import app.media.selection.SelectableItem

class StaffFilterObserver(private val staffFragment: StaffFragment, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // States for other tabs are ignored. For the staff tab, the filter menu item hides
            // when there are no items, and each item becomes a filter entry built from its name
            // and id.
            0 -> {
                ((p1 as DiningState).takeIf { it.tab == DiningTab.STAFF })?.let { state ->
                    val menuItem = (staffFragment.requireBinding() as ToolbarRefreshListBindingBase).toolbar
                        .menu.findItem(R.id.filter_menu_item)
                    val pages = state.items
                    menuItem?.apply { isVisible = pages.isNotEmpty() }
                    staffFragment.viewModel.pages.value =
                        pages.map { page ->
                            filterItemOf(page.name, page.id)
                        }
                }
            }
            else -> staffFragment.viewModel.selectPage(p1 as SelectableItem)
        }
        // Returns Unit whichever branch ran.
        return Unit
    }
}
