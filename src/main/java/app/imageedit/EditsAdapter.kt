/*
 * Feeds a RecyclerView with a thumbnail row for each ImageEdit, plus one trailing add item bound
 * to the shared view model while room remains under maxSize. Binding stamps each edit with its
 * adapter index and loads its thumbnail from a local file or a web URL. It also shows a
 * placeholder view when validation is on and the description is blank.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddImageItemBinding
import app.databinding.AddImageItemViewModelBinding
import app.databinding.ImageEditItemBinding
import app.databinding.ImageEditItemViewModelBinding
import units.dpToPx
import com.bumptech.glide.Glide
import imaging.ImageTransform

class EditsAdapter(
    private val edits: List<ImageEdit>,
    private val viewModel: ImageEditorViewModel,
    private val maxSize: Int,
    private val validate: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val addViewType = 1

    // One extra slot for the add item until the limit is reached
    override fun getItemCount(): Int {
        // With maxSize 5, 3 edits give 4 rows and 4 edits give 5 rows, the last being the add
        // item; 5 edits give 5 rows with no add item.
        return if (edits.size + 1 < maxSize) {
            edits.size + 1
        } else {
            maxSize
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == edits.size && edits.size != maxSize) addViewType
        else if (position == edits.size && edits.size == maxSize) -1
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder.itemViewType == 0) {
            val imageEditViewHolder = holder as ImageEditViewHolder
            val imageFile = edits[i]
            val replaceWattpadValues = validate
            // Position is rewritten on every bind, so it follows the current adapter index; the
            // Next action handler reads it to pick the following image.
            imageFile.position = i
            val mBinding = imageEditViewHolder.binding as ImageEditItemViewModelBinding
            mBinding.imageEdit = imageFile
            if (imageFile.imageFile != null) {
                val previewUri = imageFile.imageFile
                // Local files bypass both memory and disk caches, so each bind reads the file
                // again; both paths scale to 76dp square before the transform.
                Glide.with(mBinding.root.context)
                    .asDrawable()
                    .load(previewUri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .override(76.dpToPx(), 76.dpToPx())
                    .transform(ImageTransform())
                    .into(mBinding.imageView)
            } else {
                Glide.with(mBinding.root.context)
                    .load(imageFile.imageWebUrl)
                    .override(76.dpToPx(), 76.dpToPx())
                    .transform(ImageTransform())
                    .into(mBinding.imageView)
            }
            val isEditTitleEn = mBinding.placeholderView
            // The placeholder shows only when validate is on and the description is empty.
            val editTitleEn = replaceWattpadValues && imageFile.imageDescription.isEmpty()
            isEditTitleEn.visibility = if (editTitleEn) View.VISIBLE else View.GONE
            mBinding.executePendingBindings()
        } else if (holder.itemViewType == addViewType) {
            (holder as AddImageViewHolder).bind(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == addViewType) {
            val dataBinding = AddImageItemBinding.inflate(inflater, parent, false)
            val mBinding2 = dataBinding as AddImageItemViewModelBinding
            mBinding2.viewModel = viewModel
            AddImageViewHolder(dataBinding.root).apply { binding = dataBinding }
        } else {
            val dataBinding = ImageEditItemBinding.inflate(inflater, parent, false)
            dataBinding.viewModel = viewModel
            ImageEditViewHolder(dataBinding.root).apply { binding = dataBinding }
        }
    }
}
