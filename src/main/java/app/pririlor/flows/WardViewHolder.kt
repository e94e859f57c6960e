package app.pririlor.flows

import featureviews.FeatureItemBinding
import app.ui.listeners.ViewHolder

/**
 * ViewHolder for the feature rows of [FeatureAdapter].
 */
class WardViewHolder(
    /** The adapter that created this holder, used for click dispatch. */
    val adapter: FeatureAdapter,
    /** The view binding of the row. */
    val binding: FeatureItemBinding
) : ViewHolder(binding.root) {
    companion object {
        /**
         * The holder has a single view type, so this value is the only one the adapter uses.
         */
        const val VIEW_TYPE: Int = 0
    }
}

/**
 * ViewHolder for the ward rows of [WardAdapter].
 */
class WardItemViewHolder(
    /** The adapter that created this holder, used for the selection and click dispatch. */
    val adapter: WardAdapter,
    /** The view binding of the row. */
    val binding: wardviews.PhoneLoginFragmentBinding
) : ViewHolder(binding.root)
