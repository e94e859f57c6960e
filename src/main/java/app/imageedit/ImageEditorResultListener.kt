/*
 * Handles activity results and toolbar menu clicks for the editor, with handlerIndex choosing the
 * result path. Index 1 receives a picked image URI. Other indices receive a camera or chooser
 * ActivityResult, take a URI from its data or from the view model's image file, and load it into
 * the crop view. A cancelled result closes the editor only when it holds no images yet. Menu
 * clicks confirm a deletion, enter crop mode through the busy flag, or rotate the image and crop
 * it again.
 */
package app.imageedit

import alerts.ConfirmDialogBuilder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import kotlinx.coroutines.launch

class ImageEditorResultListener(
    private val hostActivity: ImageEditorActivity,
    private val handlerIndex: Int,
) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        when (handlerIndex) {
            1 -> {
                // A dismissed picker yields null, which is passed on to loadImageUri unchanged.
                val uri = o as Uri?
                hostActivity.lifecycleScope.launch {
                    ImageEditorActivity.loadImageUri(hostActivity, uri)
                }
            }
            else -> {
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // Data returned by a chooser is used unless the intent carries the capture
                        // action. A captured image is in imageFile and is shared through the
                        // FileProvider authority.
                        val imageUri: Uri? = if (intent.data != null && intent.action != MediaStore.ACTION_IMAGE_CAPTURE) {
                            intent.data
                        } else {
                            val filePath = hostActivity.viewModel.imageFile.absolutePath
                            hostActivity.fixImageOrientation(filePath)
                            FileProvider.getUriForFile(
                                hostActivity,
                                hostActivity.fileProviderAuthority.value,
                                hostActivity.viewModel.imageFile
                            )
                        }
                        hostActivity.lifecycleScope.launch {
                            ImageEditorActivity.loadImageUri(hostActivity, imageUri)
                        }
                    } else {
                        // With no returned intent the camera wrote straight to imageFile, so it is
                        // loaded from that file.
                        // Upright first: the crop view reads the file on another thread.
                        hostActivity.fixImageOrientation(hostActivity.viewModel.imageFile.absolutePath)
                        hostActivity.binding.cropImageView.setImageUriAsync(
                            Uri.fromFile(hostActivity.viewModel.imageFile)
                        )
                    }

                    if (hostActivity.viewModel.imageFile.exists() &&
                        hostActivity.viewModel.imageFile.length() > 0
                    ) {
                        val filePath = hostActivity.viewModel.imageFile.absolutePath
                        hostActivity.fixImageOrientation(filePath)
                    }
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    val existingImages = hostActivity.viewModel.images.value ?: arrayListOf()
                    // Cancelling before any image exists leaves nothing to edit, so the editor
                    // finishes as cancelled; when images are already present, it stays open.
                    if (existingImages.isEmpty()) {
                        hostActivity.setResult(Activity.RESULT_CANCELED, Intent())
                        hostActivity.finish()
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btn_delete -> {
                val builder = ConfirmDialogBuilder(hostActivity)
                builder.setTitle(hostActivity.resources.getString(2132017401))
                val message = hostActivity.resources.getString(2132017400)
                builder.params.message = message
                // The negative action uses DialogCancelClickListener index 1; the positive action
                // deletes the image at the current position.
                builder.setNegativeAction(DialogCancelClickListener(1))
                builder.setPositiveAction(ImageEditorDialogClickListener(hostActivity, 1))
                builder.create().show()
            }
            R.id.btn_crop -> {
                // Crop mode is entered through the busy flag, whose observer shows the overlay;
                // pressing again while the overlay shows does nothing.
                if (!hostActivity.binding.cropImageView.isShowCropOverlay) {
                    hostActivity.viewModel.isBusy.value = true
                }
            }
            R.id.btn_rotate -> {
                // The item stays disabled until onCropImageComplete enables it again, which
                // prevents overlapping rotations.
                hostActivity.binding.toolbar.menu.findItem(R.id.btn_rotate).isEnabled = false
                hostActivity.binding.cropImageView.rotateImage(-90)
                // Cropping right after rotating sends the rotated image through
                // onCropImageComplete, which stores it.
                hostActivity.binding.cropImageView.croppedImageAsync()
            }
        }
        // Every item counts as handled, including ids not listed here.
        return true
    }
}
