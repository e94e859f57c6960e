package app.databinding

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The image editor's screen (activity_image_editor): the toolbar, the crop view, the alt text label and field, the
 * list of images, Done ([actionsContainer], hidden while cropping) and, while cropping, Crop and Cancel. The image
 * editor module's mapper builds it as imageeditbinding.ImageEditorBindingImpl.
 */
abstract class ImageEditorBinding(
    root: View,
    @JvmField val actionsContainer: MaterialButton,
    @JvmField val cropButton: MaterialButton,
    @JvmField val cancelCropButton: MaterialButton,
    @JvmField val rootLayout: CoordinatorLayout,
    @JvmField val cropImageView: CropImageView,
    @JvmField val imagesRecyclerView: RecyclerView,
    @JvmField val descriptionInput: TextInputEditText,
    @JvmField val descriptionContainer: TextInputLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val altDescriptionLabel: TextView,
) : ViewDataBinding(null, root, 0)
