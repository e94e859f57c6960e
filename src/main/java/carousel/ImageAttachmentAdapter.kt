/*
 * Shows an attachment list as fixed-size image cards for a Material carousel. ListAdapter keeps
 * the list and diffs each submitted one against the last through DIFF, first by id and then by
 * equals, so only changed cards rebind. onCreateViewHolder builds each card in code, and
 * onBindViewHolder fills it from the item at its position.
 */
package carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.MaskableFrameLayout
import units.dpToPx

/**
 * The image attachments of a stream post in a carousel: each image (its thumbnail, else its url)
 * in a masked frame; a tap hands the image to [click].
 */
class ImageAttachmentAdapter(private val click: (AttachmentUI) -> Unit) :
    ListAdapter<AttachmentUI, ImageAttachmentAdapter.ImageHolder>(DIFF) {

    class ImageHolder(val frame: MaskableFrameLayout, val image: ImageView) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val frame = MaskableFrameLayout(parent.context)
        /**
         * Each card is 200 by 160 dp, turned into pixels by dpToPx; the params are RecyclerView's
         * because the frame is the item's root.
         */
        frame.layoutParams = RecyclerView.LayoutParams(200.dpToPx(), 160.dpToPx())
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        frame.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageHolder(frame, image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val attachment = getItem(position)
        holder.image.contentDescription = attachment.fileName
        // ifEmpty turns an empty thumbnail into null so the elvis falls back to the url: thumbnail
        // "" loads the url, a non-empty thumbnail loads itself; into() replaces any earlier load
        // on this recycled view.
        Glide.with(holder.image).load(attachment.thumbnail.ifEmpty { null } ?: attachment.url).into(holder.image)
        holder.frame.setOnClickListener { click(attachment) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
        }
    }
}
