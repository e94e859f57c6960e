/*
 * Holds one section row's image-and-text binding and its FormSectionAdapter, under view type 0.
 */
package sytalix.details

import cyvero.ImageTextBindingBase
import app.ui.listeners.ViewHolder

class MenuItemViewHolder(
    val parent: FormSectionAdapter,
    val binding: ImageTextBindingBase
) : ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
