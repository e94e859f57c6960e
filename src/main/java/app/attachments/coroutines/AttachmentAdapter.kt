/*
 * Shows attachments as rounded image cells in a carousel. submitList replaces the backing list and
 * redraws every row. onCreateViewHolder inflates a cell and gives its holder a lambda that
 * forwards to the adapter's click listener. onBindViewHolder rounds the image corners, loads the
 * picture with Glide and binds the click to the item in that row.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.ShapeAppearanceModel

class AttachmentAdapter(private val clickListener: (AttachmentUI) -> Unit) :
    RecyclerView.Adapter<AttachmentViewHolder>() {

    private val stableIds = true

    private val items: MutableList<AttachmentUI> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]

        with(holder.itemView) {
            val img = findViewById<ImageView>(R.id.carousel_img)!!
            val imgLayout = findViewById<MaskableFrameLayout>(R.id.carousel_img_layout)!!

            // The corner shape is rebuilt on each bind, with 8 dp converted to pixels for every
            // corner.
            imgLayout.shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCornerSizes(ViewUtils.dpToPx(8).toFloat())
                .build()

            Glide.with(img)
                .load(item.thumbnail.ifEmpty { null } ?: item.url)
                .into(img)

            // The listener is set again on each bind, so a recycled view reports the item it now
            // shows rather than the one it showed before.
            setOnClickListener { holder.clickListener(item) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.carousel_image, parent, false)

        return AttachmentViewHolder(view) { clickListener(it) }
    }

    fun submitList(list: List<AttachmentUI>) {
        items.clear()
        items.addAll(list)
        // No diff is computed, so every row is rebound even when only one item changed.
        notifyDataSetChanged()
    }
}
