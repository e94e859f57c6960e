/*
 * Shows images in a carousel from a list that setItems replaces whole. With no diffing, each
 * replacement rebinds every card; each card fills the space its parent gives and loads only the
 * image's url.
 */
package carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.MaskableFrameLayout

/** The images of an announcement in a carousel; a tap hands the image to [onClick]. */
class ImageCarouselAdapter(
    private val onClick: (AttachmentUI) -> Unit,
) : RecyclerView.Adapter<ImageCarouselAdapter.ImageViewHolder>() {

    private var items: List<AttachmentUI> = emptyList()

    /** One image, masked by the carousel. */
    class ImageViewHolder(val frame: MaskableFrameLayout, val image: ImageView) : RecyclerView.ViewHolder(frame)

    fun setItems(images: List<AttachmentUI>) {
        items = images
        // Without this call the new list would not appear; getItemCount and onBindViewHolder read
        // items, which stays empty until the first call.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val frame = MaskableFrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        frame.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageViewHolder(frame, image)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.url).into(holder.image)
        // The listener is set again on each bind so a recycled card reports the image now at its
        // position.
        holder.frame.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
