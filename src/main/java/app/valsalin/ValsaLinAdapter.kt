/*
 * A paging adapter that mixes news items and live-feed posts in one list. Each item's class picks
 * a layout id, and that id also serves as the view type. onCreateViewHolder turns that id into the
 * matching holder, and onBindViewHolder converts the item through the view model before binding
 * it. Tapping a tag in a news row sets onFilterReset and then selects that tag as the filter.
 */
package app.valsalin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ImageGalleryAction
import app.news.BaseNewsItemBinding
import app.adapters.diff.MultiTypeItemCallback
import com.branelor.app.R
import feed.NewsFeedItem
import feed.TimestampedItem
import filter.SelectedFilter
import app.livefeed.ui.LiveFeedItemViewHolder
import news.list.NewsViewHolder

internal class ValsaLinAdapter(
    private val viewModel: ValsaLinViewModel
) : PagingDataAdapter<TimestampedItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Any item that is not a NewsFeedItem, including a null placeholder, gets the live-feed
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NewsFeedItem -> R.layout.news_list_item
            else -> R.layout.live_feed_item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Branches must match getItemViewType: every type other than live_feed_item is inflated as
        // a BaseNewsItemBinding.
        return when (viewType) {
            R.layout.live_feed_item -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                LiveFeedItemViewHolder(view)
            }

            else -> {
                val binding = DataBindingUtil.inflate<BaseNewsItemBinding>(
                    LayoutInflater.from(parent.context),
                    viewType,
                    parent,
                    false
                )
                NewsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null placeholders are not bound, so a recycled holder keeps its earlier content until
        // real data arrives.
        when (holder) {
            // A live post's tapped image opens its images in the gallery at it (ArrangeLambda's
            // kind 16, an R8-merged group out of the build).
            is LiveFeedItemViewHolder -> getItem(position)?.let { item ->
                holder.bind(viewModel.toLiveFeedItemUI(item)) { images, index ->
                    viewModel.navigate(ImageGalleryAction(R.id.action_combinedFeedFragment_to_galleryActivity, images, index))
                }
            }

            is NewsViewHolder -> getItem(position)?.let { item ->
                holder.bind(viewModel.toNewsUI(item)) {
                    // A tag tapped in a news row always produces a filter with isJustifiedTag set
                    // to false.
                    onTagClick(
                        filter = SelectedFilter(
                            tag = it, isJustifiedTag = false
                        )
                    )
                }
            }
        }
    }

    private fun onTagClick(filter: SelectedFilter) {
        with(viewModel) {
            // onFilterReset is set before onFilterSelected, so the view model already sees the
            // flag while it handles the new filter.
            onFilterReset = true
            onFilterSelected(filter)
        }
    }

    companion object {

        /**
         * Because the callback lives in the companion object, all instances of this adapter share
         * it.
         */
        private val diffCallback = MultiTypeItemCallback<TimestampedItem>(22)
    }
}
