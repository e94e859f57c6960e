package app.pririlor.flows

import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import avatars.CropTransform
import com.branelor.pririlor.R
import com.bumptech.glide.Glide
import app.adapters.diff.MultiTypeItemCallback
import menuitems.ItemWrapper
import recycler.AttachmentsAdapter
import units.dpToPx
import wardviews.PhoneLoginFragmentBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Adapter for the student (ward) selector list.
 *
 * Each item shows a round avatar loaded from the ward's image, with a drawable built from
 * the ward's initials shown in its place, and the ward's name below it.
 * The checked ward's avatar gets a ring background.
 */
class WardAdapter(val viewModel: DashboardViewModel) :
    AttachmentsAdapter<ItemWrapper, WardItemViewHolder>(ITEM_CALLBACK) {

    /**
     * The adapter position of the checked ward, or -1 while none has been bound.
     */
    var selectedPosition = -1

    companion object {
        /**
         * The diff callback is shared by every instance of this adapter; the argument selects its
         * comparison behavior and must match the item type this adapter holds.
         */
        private val ITEM_CALLBACK = MultiTypeItemCallback<ItemWrapper>(14)
    }

    /**
     * Inflates the ward item layout and wraps it in a new [WardItemViewHolder].
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): WardItemViewHolder {
        return WardItemViewHolder(
            this, PhoneLoginFragmentBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Binds an [ItemWrapper] to a [WardItemViewHolder]: loads the avatar as a circle with a
     * white-initials drawable on a translucent white background, marks the checked ward
     * with a ring, shows the name and registers the click listener.
     */
    override fun onBindViewHolder(holder: WardItemViewHolder, position: Int) {
        val ward = getItem(position)
        if (ward.isSelected)
            // The position is recorded during binding, so it reflects only rows that have been
            // bound; a checked ward that is never scrolled into view leaves the previous value in
            // place.
            holder.adapter.selectedPosition = holder.bindingAdapterPosition
        holder.binding.avatar.apply {
            // The initials font size is derived from a fixed 24 dp, converted to pixels for the
            // current screen density.
            val size = 24.dpToPx()
            // The image is loaded with Glide scoped to the avatar's context, so the request is
            // tied to that view's lifecycle.
            Glide.with(context).load(ward.imagePath)
                .transform(CenterCrop(), CircleCrop())
                .error(
                    CropTransform.builder().apply {
                        fontSize = size
                        // A color of -1 is 0xFFFFFFFF, which is opaque white.
                        textColor = -1
                    }.buildRound(ward.initials, ColorUtils.setAlphaComponent(-1, 40))
                )
                .into(this)
            // Passing 0 clears any ring left from an earlier binding, because recycled holders
            // keep their previous background.
            setBackgroundResource(if (ward.isSelected) R.drawable.bg_ring else 0)
        }
        holder.binding.initials.apply {
            text = ward.name
        }
        holder.binding.root.apply {
            setOnClickListener {
                val adapter = holder.adapter
                // Clicking the ward that is already selected does nothing, so the ward info is not
                // refreshed again.
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.viewModel.refreshWardInfo(ward.id)
                    val oldSelectedPosition: Int = adapter.selectedPosition
                    val selectedPosition: Int = holder.adapterPosition
                    // A negative selected position means nothing was selected before, so there is
                    // no old item to clear.
                    if (oldSelectedPosition >= 0) {
                        val wv = adapter.getItem(oldSelectedPosition) as ItemWrapper?
                        if (wv != null) {
                            wv.isSelected = false
                            adapter.notifyItemChanged(adapter.selectedPosition)
                        }
                    }
                    val wv = adapter.getItem(selectedPosition) as ItemWrapper?
                    if (wv != null) {
                        wv.isSelected = true
                        adapter.notifyItemChanged(selectedPosition)
                    }
                }
            }
        }


    }
}
