/*
 * Shows the toolbar's filter action as active or inactive depending on whether a filter item is
 * selected.
 */
package app.staff

import android.view.View
import ixdevio.ToolbarRefreshListBindingBase
import app.ui.controls.ViewUtils.resolveColor
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.StaffFragment
import app.media.selection.SelectableItem

fun applyStaffTint(value: SelectableItem?, staffFragment: StaffFragment) {
    val toolbar = (staffFragment.requireBinding() as ToolbarRefreshListBindingBase).toolbar
    // The action view is looked up inside the toolbar's first child, and the background step is
    // skipped if it is not found.
    toolbar.getChildAt(0).findViewById<View>(R.id.filter_menu_item)?.apply {
        setBackgroundResource(R.drawable.filter_text_highlight)
        // 255 shows the highlight fully; 25 leaves a faint trace when nothing is selected.
        background.alpha = if (value !== null) 255 else 25
    }
    toolbar.menu.findItem(R.id.filter_menu_item)?.icon?.let { filterIcon ->
        val context = staffFragment.requireContext()
        // A selection uses the active filter colour attribute, and no selection uses the white
        // one.
        filterIcon.setTint(
            if (value !== null)
                resolveColor(context, R.attr.searchFilterActiveTextColor)
            else
                resolveColor(context, R.attr.whiteToWhiteAlpha),
        )
    }
}
