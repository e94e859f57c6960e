/*
 * Holds a main-list row's binding together with the adapter that created it.
 */
package ui.schoolsmenu

import com.branelor.media.organization.ui.databinding.SchoolsMenuItemBinding
import recycler.BaseViewHolder

internal class SchoolsMenuItemViewHolder(
    val adapter: SchoolsMenuAdapter,
    val binding: SchoolsMenuItemBinding,
) : BaseViewHolder(binding) {
    companion object {
        public const val VIEW_TYPE: Int = 0
    }
}
