/*
 * Holds a favourite row's binding, which the adapter reads and writes on each bind.
 */
package ui.schoolsmenu

import app.ui.listeners.ViewHolder
import com.branelor.media.organization.ui.databinding.SchoolsMenuFavouriteItemBinding

internal class SchoolsMenuFavouriteViewHolder(
    val binding: SchoolsMenuFavouriteItemBinding,
) : ViewHolder(binding.root) {
    companion object {
        public const val VIEW_TYPE: Int = 0
    }
}
