package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.ImageView
import app.imageedit.ImageEdit
import app.imageedit.ImageEditorViewModel
import com.branelor.app.R

/** An image's row of the image editor's list (image_item): its thumbnail and the mark of a missing alt text. */
abstract class ImageEditItemBinding(root: View) : StaticBinding(root) {
    var viewModel: ImageEditorViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ImageEditItemBinding =
            ImageEditItemViewModelBinding(inflater.inflate(R.layout.image_item, parent, attach))
    }
}

/** The row bound to its image: tapped, it selects it; the selected one shows in full, the others dimmed. */
class ImageEditItemViewModelBinding(root: View) : ImageEditItemBinding(root) {
    val imageView: ImageView = ViewCompat.requireViewById(root, R.id.imageView)
    val placeholderView: View = ViewCompat.requireViewById(root, R.id.placeholderView)

    var imageEdit: ImageEdit? = null
        set(value) {
            field = value
            imageView.alpha = if (value?.selected == true) 1f else 0.6f
            root.setOnClickListener { viewModel?.selectImage(value) }
        }
}
