/*
 * Reacts to a collapsible menu action view being expanded or collapsed for one of two fragments,
 * chosen by index: 0 casts the owner to DocumentsFragment, any other index to StaffFragment. Both
 * methods return true, so the expand or collapse always proceeds.
 */
package app.callbacks2

import android.view.MenuItem
import ixdevio.ToolbarRefreshListBindingBase
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.StaffFragment

class DocumentsMenuListener(val owner: BaseFragmentVM<*>, val index: Int) :
    MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean =
        when (index) {
            0 -> true
            else -> {
                ((owner as StaffFragment).binding as ToolbarRefreshListBindingBase).toolbar.menu.removeItem(R.id.filter_menu_item)
                true
            }
        }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean =
        when (index) {
            0 -> {
                (owner as DocumentsFragment).documentsViewModel.reloadFolder(
                )
                true
            }
            else -> {
                (owner as StaffFragment).apply {
                    with((binding as ToolbarRefreshListBindingBase).toolbar.menu) {
                        // The menu is cleared before inflating so items are not duplicated.
                        clear().also { (binding as ToolbarRefreshListBindingBase).toolbar.inflateMenu(2131689483) }
                    }
                    // The search is reset only when a query exists and is non-empty; null or empty
                    // skip it.
                    searchQuery?.takeIf { it.isNotEmpty() }?.apply {
                        viewModel.resetSearch()
                    }
                }

                true
            }
        }
}
