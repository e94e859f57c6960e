/*
 * Shows the paged live feed as a list. Each row is inflated from one layout into a
 * LiveFeedItemViewHolder, which binds the post. The holder also gets a callback that asks the view
 * model to navigate to the image gallery with the tapped post's images and position.
 */
package app.livefeed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.adapters.diff.MultiTypeItemCallback
import app.gallery.ImageGalleryAction
import app.livefeed.models.ItemWithHash
import com.branelor.media.R

class LiveFeedAdapter(val viewModel: LiveFeedViewModel) :
    PagingDataAdapter<ItemWithHash, LiveFeedItemViewHolder>(DIFF_CALLBACK)  {


    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback<ItemWithHash>(29)
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LiveFeedItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.live_feed_item, parent, false)
    )


    override fun onBindViewHolder(holder: LiveFeedItemViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let {
                // A tapped image opens the post's images in the gallery at it (ArrangeLambda's
                // kind 18, an R8-merged group out of the build).
                holder.bind(it) { images, position ->
                    viewModel.navigate(ImageGalleryAction(R.id.action_liveFeedFragment_to_galleryActivity, images, position))
                }
        }
    }
}
