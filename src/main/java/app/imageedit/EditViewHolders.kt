package app.imageedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddImageItemViewModelBinding
import app.databinding.ImageEditItemBinding

/** An image's row of the editor's list. */
class ImageEditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ImageEditItemBinding
}

/** The add row after the images: tapped, it asks the editor for one more image. */
class AddImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: AddImageItemViewModelBinding

    fun bind(position: Int) {
        binding.root.setOnClickListener { binding.viewModel?.addImageRequest?.value = position }
    }
}
