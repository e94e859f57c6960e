package app.databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.canhub.cropper.CropImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The image editor's screen (activity_image_editor): the toolbar, the crop view, the alt text label and field, the
 * list of images, Done ([actionsContainer], hidden while cropping) and, while cropping, Crop and Cancel.
 */
class ImageEditorBinding(root: View) : StaticBinding(root) {
    val toolbar: MaterialToolbar = ViewCompat.requireViewById(root, R.id.toolbar)
    val cropImageView: CropImageView = ViewCompat.requireViewById(root, R.id.cropImageView)
    val altDescriptionLabel: TextView = ViewCompat.requireViewById(root, R.id.altDescriptionLabel)
    val descriptionContainer: TextInputLayout = ViewCompat.requireViewById(root, R.id.descriptionContainer)
    val descriptionInput: TextInputEditText = ViewCompat.requireViewById(root, R.id.descriptionInput)
    val imagesRecyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.imagesRecyclerView)
    val actionsContainer: MaterialButton = ViewCompat.requireViewById(root, R.id.actionsContainer)
    val cropButton: MaterialButton = ViewCompat.requireViewById(root, R.id.cropButton)
    val cancelCropButton: MaterialButton = ViewCompat.requireViewById(root, R.id.cancelCropButton)
}
