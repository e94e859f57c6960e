/*
 * Reacts to the crop view's two completion events for the editor activity. A finished crop either
 * replaces the selected edit's image or, when that edit has no local file, saves the crop in the
 * background. Either way the aspect ratio is cleared, the busy flag drops and rotation is
 * re-enabled. A finished load appends a new edit to the view model's list, makes it the current
 * and selected edit, and refreshes the done button.
 */
package app.imageedit

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.CropResult as CapturedBitmap
import com.canhub.cropper.CropImageView.OnCropImageCompleteListener as CropImageCompleteListener
import com.canhub.cropper.CropImageView.OnSetImageUriCompleteListener as CropImageLoadListener
import kotlinx.coroutines.launch

class CropEventListener(
    private val hostActivity: ImageEditorActivity,
) : CropImageCompleteListener, CropImageLoadListener {

    override fun onCropImageComplete(view: CropImageView, result: CapturedBitmap) {
        // A crop that ends in an error skips both paths below but still runs the reset, so the
        // editor does not stay busy.
        if (result.error == null) {
            val selectedImageValue = hostActivity.viewModel.selectedImage.value
            if (selectedImageValue?.imageFile != null) {
                hostActivity.viewModel.selectedImage.value?.imageFile?.let {
                    // The edit's file is marked as pending before its URI is replaced with the
                    // cropped content.
                    hostActivity.viewModel.setPendingFileForUpdate(it)
                }
                result.uriContent?.let {
                    hostActivity.viewModel.updateImageUri(it)
                }
            } else {
                // Saving runs on the activity's IO dispatcher inside the lifecycle scope.
                hostActivity.lifecycleScope.launch(hostActivity.dispatchers.io) {
                    PhotoSaver(this, hostActivity, result).save()
                }
            }
        }
        // Reset the crop frame to a free aspect ratio.
        val cropImageView = hostActivity.binding.cropImageView
        cropImageView.clearAspectRatio()
        hostActivity.viewModel.isBusy.value = false
        // Rotating disables this item until its crop completes, and this line enables it again.
        hostActivity.binding.toolbar.menu.findItem(R.id.btn_rotate).isEnabled = true
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, e: Exception?) {
        hostActivity.viewModel.isBusy.value = false
        // A failed load adds no edit and shows the editor's load error.
        if (e != null) {
            showSnackbar(hostActivity.binding.root, R.string.image_editor_load_failed, true)
            return
        }
        val newEdit = ImageEdit(
            uri = uri,
            imageDescription = "",
            selected = false,
            position = 0,
            imageFile = hostActivity.viewModel.imageFile,
        )
        val currentImages = hostActivity.viewModel.images.value
        newEdit.position = currentImages?.size ?: 0
        hostActivity.viewModel.images.value?.add(newEdit)
        hostActivity.viewModel.position.value = hostActivity.viewModel.images.value?.size?.minus(1)
        hostActivity.viewModel.selectImage(newEdit)
        hostActivity.updateDoneButtonState()
    }
}
