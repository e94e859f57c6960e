package app.pririlor.flows

import roomsmenubinding.ClassItemBinding
import app.ui.listeners.ViewHolder

/**
 * ViewHolder for the class rows of [ClassAdapter].
 */
class ClassViewHolder(
    /** The adapter that created this holder, used for state checks and click dispatch. */
    val adapter: ClassAdapter,
    /** The view binding of the row. */
    val binding: ClassItemBinding
) : ViewHolder(binding.root) {
    companion object {
        /**
         * The holder has a single view type, so this value is the only one the adapter uses.
         */
        const val VIEW_TYPE: Int = 0
    }
}
