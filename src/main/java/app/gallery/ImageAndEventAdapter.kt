/*
 * Drives a list in one of two modes fixed at construction: a gallery of image strings loaded as
 * bitmaps through Glide, or a list of DetailItem entries followed by one extra row whose binding
 * gets a view model. The private constructor's first value selects the mode, and itemCount,
 * itemViewType, createHolder and bindHolder each branch on it, casting the other two values to the
 * types that mode's public constructor passed in.
 */
package app.gallery

import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemViewHolder
import app.home.feed.ValsaLinViewModel
import app.home.feed.EventViewHolder
import app.home.feed.model.DetailItem
import app.ui.binding.DetailBindingBase
import app.ui.binding.ItemBindingBase
import app.ui.binding2.ZoomBindingBase
import app.ui.listeners.SelectionCallback
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target

class ImageAndEventAdapter private constructor(
    val getItemCount: Int,
    val getItemViewType: Any,
    val onBindViewHolder: Any
) : SelectionCallback() {

    constructor(listOfImages: Array<String>, glideRequests: RequestManager) : this(0, listOfImages, glideRequests)

    constructor(viewModel: ValsaLinViewModel, list: List<DetailItem>) : this(1, viewModel, list)

    /**
     * Mode 1 adds one row after the list: three DetailItem entries give a count of 4, with
     * position 3 as the extra row.
     */
    override fun itemCount(): Int = when (getItemCount) {
        0 -> (getItemViewType as Array<*>).size
        else -> (onBindViewHolder as List<*>).size + 1
    }

    override fun itemViewType(position: Int): Int {
        if (getItemCount == 1) {
            // Only the position equal to the list size, the extra row, gets the first view type;
            // every list position gets the second.
            return if (position == (onBindViewHolder as List<*>).size) 2131558504 else 2131558503
        }
        // Mode 0 reports 0 for every position, and its createHolder branch does not read viewType.
        return 0
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemCount) {
            0 -> {
                val itemHolder = holder as GalleryItemViewHolder
                val url = (getItemViewType as Array<String>)[position]
                val glideRequests = onBindViewHolder as RequestManager
                glideRequests.asBitmap().load(url).into(GalleryImageTarget(itemHolder, itemHolder.itemBinding.zoomView) as Target<Bitmap>)
            }

            else -> {
                // The extra row's holder is an ItemViewHolder, so it is skipped here and its list
                // index, which would be out of range, is never read.
                if (holder is EventViewHolder) {
                    holder.bind((onBindViewHolder as List<DetailItem>)[position])
                }
            }
        }
    }

    override fun createHolder(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerView.ViewHolder = when (getItemCount) {
        0 -> {
            val binding = DataBindingUtil.inflate<ZoomBindingBase>(LayoutInflater.from(parent.context), 2131558556, parent, false)
            GalleryItemViewHolder(binding)
        }

        else -> {
            if (viewType == 2131558504) {
                val binding = ItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    setViewModel(getItemViewType as ValsaLinViewModel)
                }
                ItemViewHolder(binding)
            } else {
                val binding = DetailBindingBase.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    setViewModel(getItemViewType as ValsaLinViewModel)
                }
                EventViewHolder(binding)
            }
        }
    }
}
