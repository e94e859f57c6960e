/*
 * Serves four click actions on a SectionsMenuFragment, chosen by actionType: toggling the
 * organization selector, pushing a value into the view model's click event, navigating to the
 * grading entry screen, or opening the schools bottom sheet. Every branch reads the fragment's
 * binding and state at click time, not at construction.
 */
package sytalix.details

import cyvero.FabListScreenBindingBase
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.navigation.fragment.findNavController
import com.branelor.media.R
import com.branelor.media.menu.ui.SectionsMenuFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

class SectionsMenuClickListener(
    private val fragment: SectionsMenuFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            // The new checked state shows or hides five views together; the unsubscribe row also
            // needs showUnsubscribe, set by the menu state observer, so collapsing hides it even
            // when that flag is true.
            0 -> {
                // Toggle the organization selector and show or hide its related views
                val toBeSelected = !(fragment.binding as FabListScreenBindingBase).checkedTextView.isChecked
                (fragment.binding as FabListScreenBindingBase).checkedTextView.isChecked = toBeSelected
                (fragment.binding as FabListScreenBindingBase).firstDivider.visibility =
                    if (toBeSelected) VISIBLE else GONE
                (fragment.binding as FabListScreenBindingBase).recyclerView.visibility =
                    if (toBeSelected) VISIBLE else GONE
                (fragment.binding as FabListScreenBindingBase).secondDivider.visibility =
                    if (toBeSelected) VISIBLE else GONE
                (fragment.binding as FabListScreenBindingBase).firstTextView.visibility =
                    if (toBeSelected) VISIBLE else GONE
                (fragment.binding as FabListScreenBindingBase).linearLayout.visibility =
                    if (fragment.showUnsubscribe && toBeSelected) VISIBLE else GONE
            }

            // A new object per click keeps each posted value distinct from the last.
            1 -> fragment.viewModel.clickEvent.value = Any()
            // Navigates with no arguments, options or navigator extras.
            2 -> fragment.findNavController().navigate(R.id.gradingEntryFragment, null, null, null)
            else -> SchoolsMenuBottomSheetDialog().show(
                fragment.parentFragmentManager,
                SchoolsMenuBottomSheetDialog::class.simpleName
            )
        }
    }
}
