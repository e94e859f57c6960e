/*
 * Fills one feed row through its data binding. It sets the item, then lays out attachments either
 * as a single rounded image loaded with Glide or as a carousel backed by a new AttachmentAdapter,
 * and finally loads the avatar. Both image paths report taps through the same callback, with every
 * attachment url and an index into that list.
 */
package app.livefeed.ui

import android.view.View
import app.attachments.coroutines.AttachmentAdapter
import imaging.GetParticipantContinuation
import imaging.ImageTransform
import adapters.BindingAdapters
import app.livefeed.databinding.LiveFeedItemBinding
import app.livefeed.models.ItemWithHash
import app.ui.controls.ViewUtils
import app.ui.listeners.ViewHolder
import app.utils.CollectionUtils
import com.bumptech.glide.Glide
import com.google.android.material.carousel.CarouselLayoutManager

class LiveFeedItemViewHolder(parent: View) : ViewHolder(parent) {

    val binding: LiveFeedItemBinding = LiveFeedItemBinding.bind(parent)

    /**
     * Binds one feed row; every attachment view's visibility is set on each call because recycled
     * holders keep the state of the previous item.
     * A tapped image hands the post's image urls and its place among them to [openImages] (the
     * gallery).
     */
    fun bind(item: ItemWithHash, openImages: (Array<String>, Int) -> Unit) = with(binding) {
        this.item = item

        if (item.attachments.isNotEmpty()) {
            binding.attachmentsView.visibility = View.VISIBLE
            val imageAttachments = item.attachments
            // CollectionUtils.isSingleImage picks the layout, and only the first attachment's url
            // is loaded here.
            if (CollectionUtils.isSingleImage(imageAttachments)) {
                binding.attachmentsCarouselRecyclerView.visibility = View.GONE
                binding.singleImageView.visibility = View.VISIBLE
                // The 8 dp radius is converted to pixels and given to GetParticipantContinuation,
                // applied after ImageTransform.
                val cornerRadius = ViewUtils.dpToPx(8)
                Glide.with(binding.singleImageView)
                    .load(imageAttachments.first().url)
                    .transform(ImageTransform(), GetParticipantContinuation(cornerRadius))
                    .into(binding.singleImageView)
                binding.singleImageView.setOnClickListener {
                    // The single image is always index 0 of the url list.
                    openImages(item.attachments.map { it.url }.toTypedArray(), 0)
                }
            } else {
                binding.singleImageView.visibility = View.GONE
                val recyclerView = binding.attachmentsCarouselRecyclerView
                // A new adapter and layout manager are made on every bind, so a recycled carousel
                // does not keep the previous post's attachments.
                val adapter = AttachmentAdapter {
                    // The index comes from indexOf, so equal attachments resolve to the first
                    // match; with three distinct images, tapping the third opens at 2.
                    openImages(item.attachments.map { it.url }.toTypedArray(), item.attachments.indexOf(it))
                }
                adapter.submitList(item.attachments)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = CarouselLayoutManager()
                recyclerView.visibility = View.VISIBLE
            }
        } else {
            binding.attachmentsView.visibility = View.GONE
        }
        // The avatar is loaded on every path, with avatarFallback passed alongside the url.
        BindingAdapters.loadAvatar(binding.ivLiveFeedListItemAvatar, item.avatarUrl, item.avatarFallback)
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
