package app.livefeed.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.auth.continuation.AthleticsPagingAdapter
import app.livefeed.models.ItemWithHash

class LiveFeedAdapter(val viewModel: LiveFeedViewModel) :
    AthleticsPagingAdapter<ItemWithHash, LiveFeedItemViewHolder>(DIFF_CALLBACK)  {


    companion object {
        /**
         * Shared by all adapter instances; the number 29 is passed as given to the item callback.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<ItemWithHash>(29)
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ) = LiveFeedItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.live_feed_item, parent, false)
    )


    /**
     * getItem can return null for a position whose page has not loaded yet, so such rows are left
     * unbound.
     */
    override fun onBindViewHolder(holder: LiveFeedItemViewHolder, position: Int) {
        getItem(position)?.let {
                // A tap on a row or its attachments selects that item by id in the view model.
                holder.bind(it) { item ->
                    viewModel.selectFeedItem(item.id)
                }
        }
    }
}
