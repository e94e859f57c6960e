/*
 * Receives a Glide bitmap load sized to the given width and height and shows it in the editor's
 * crop view. On failure it shows a snackbar and removes the edit from the view model. The edit is
 * used only on failure, to supply the position to remove. Failure handling is launched on the main
 * dispatcher in the activity's lifecycle scope, so it does not run once that scope is cancelled.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.databinding.ImageEditorBinding
import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.imageeditor.ImageEditorActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.orZero

class BitmapLoadTarget(
    private val activity: ImageEditorActivity,
    private val edit: ImageEdit?,
    width: Int,
    height: Int,
    private val variant: Int,
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (variant) {
            0 -> showBitmap(resource)
            else -> showBitmap(resource)
        }
    }

    /**
     * Both branches show the same error snackbar and drop the failing edit.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (variant) {
            // Variant 0 needs a non-null edit and throws when none was given; the other branch
            // runs edit?.position through orZero instead.
            0 -> activity.lifecycleScope.launch(Dispatchers.Main) {
                showSnackbar((activity.binding as ImageEditorBinding).root, 2132017677, true)
                activity.viewModel.removeImage(edit!!.position)
                return@launch
            }

            else -> activity.lifecycleScope.launch(Dispatchers.Main) {
                showSnackbar((activity.binding as ImageEditorBinding).root, 2132017677, true)
                activity.viewModel.removeImage(edit?.position.orZero())
                return@launch
            }
        }
    }

    /**
     * Left empty: this target keeps no reference to the bitmap, so nothing needs dropping when
     * Glide clears it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    fun showBitmap(bitmap: Bitmap) {
        when (variant) {
            0 -> {
                val cropView = (activity.binding as ImageEditorBinding).cropImageView
                cropView.clearImage()
                (activity.binding as ImageEditorBinding).cropImageView.setImageBitmap(bitmap)
            }

            else -> {
                val cropView = (activity.binding as ImageEditorBinding).cropImageView
                cropView.clearImage()
                (activity.binding as ImageEditorBinding).cropImageView.setImageBitmap(bitmap)
            }
        }
    }
}
