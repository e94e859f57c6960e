package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imageedit.ImageEditorViewModel
import com.branelor.app.R

/** The add row of the image editor's list (empty_position_item). */
abstract class AddImageItemBinding(root: View) : StaticBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): AddImageItemBinding =
            AddImageItemViewModelBinding(inflater.inflate(R.layout.empty_position_item, parent, attach))
    }
}

/** The add row with the editor's view model, which its tap asks for one more image. */
class AddImageItemViewModelBinding(root: View) : AddImageItemBinding(root) {
    var viewModel: ImageEditorViewModel? = null
}
