/*
 * Wraps an inflated post row so its holder can fill it. Each view is looked up once, when bind
 * builds the binding. Setting item writes the three texts at once, so nothing is ever left pending
 * for the data binding machinery. A view id missing from the layout makes the !! lookups throw
 * inside bind.
 */
package app.livefeed.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.livefeed.models.ItemWithHash
import com.branelor.media.R

/**
 * Binding of one post of the live feed (layout live_feed_item): [item]'s author, age and text;
 * its avatar and images ([attachmentsView]: one image, or the carousel of several) are set by the
 * row's holder.
 */
class LiveFeedItemBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * These four are public so the holder can load the avatar and choose between the single image
     * and the carousel.
     */
    val ivLiveFeedListItemAvatar: ImageView = root.findViewById<ImageView>(R.id.iv_live_feed_list_item_avatar)!!
    val attachmentsView: View = root.findViewById<View>(R.id.attachments_view)!!
    val singleImageView: ImageView = root.findViewById<ImageView>(R.id.single_image_view)!!
    val attachmentsCarouselRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.attachments_carousel_recycler_view)!!
    private val author: TextView = root.findViewById<TextView>(R.id.tv_live_feed_list_item_author)!!
    private val timeAgo: TextView = root.findViewById<TextView>(R.id.tv_live_feed_list_item_time_ago)!!
    private val status: TextView = root.findViewById<TextView>(R.id.tv_live_feed_list_item_status)!!

    var item: ItemWithHash? = null
        set(value) {
            // The texts are written at once; a null item blanks all three.
            field = value
            author.text = value?.author
            timeAgo.text = value?.timeAgo
            status.text = value?.status
        }

    /**
     * These are no-ops because every write happens in the item setter, and setVariable answers
     * false, so generic variable sets are ignored.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun bind(view: View): LiveFeedItemBinding = LiveFeedItemBinding(view)
    }
}
