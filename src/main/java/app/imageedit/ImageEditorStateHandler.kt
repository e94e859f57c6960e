/*
 * Serves as one callback type for many editor observers, with handlerIndex picking the behaviour
 * of each instance. Indices 0 to 2 and any unlisted index take a Boolean busy flag; 3 and 7 take a
 * selected edit, 4 an image source, 5 an Int and 6 the edit list. Busy handling toggles crop mode,
 * launches the camera or finishes with results. Source handling opens the camera or the photo
 * picker, and list handling rebuilds the thumbnail adapter. Each instance must observe a value of
 * the type its index casts to, or invoke throws a ClassCastException.
 */
package app.imageedit

import util.CollectionUtils
import com.canhub.cropper.CropImageView.Guidelines as GuidelinesMode
import com.canhub.cropper.CropImageView.RequestSizeOptions as CropMode
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R

class ImageEditorStateHandler(
    private val hostActivity: ImageEditorActivity,
    private val handlerIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (handlerIndex) {
            0 -> onBusyChanged(o as Boolean)
            1 -> onBusyChanged(o as Boolean)
            2 -> onBusyChanged(o as Boolean)
            3 -> onSelectedImageChanged(o as ImageEdit?)
            4 -> {
                val imageSource = o as ImageSource
                when (imageSource) {
                    ImageSource.CAMERA -> {
                        // Here true is always passed, whereas the start-up path passes
                        // openCameraOnStart; a null intent launches nothing.
                        val intent = ImageEditorActivity.createImageIntent(hostActivity, true)
                        if (intent != null) {
                            hostActivity.cameraLauncher.launch(intent)
                        }
                    }
                    ImageSource.GALLERY -> {
                        hostActivity.imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                }
            }
            5 -> {
                (o as Int).let {
                    // Let the user choose between camera and gallery.
                    val fragmentManager = hostActivity.supportFragmentManager
                    // The sheet's choice comes back through a handler at index 4, which launches
                    // the matching source.
                    val onSelectedOption = ImageEditorStateHandler(hostActivity, 4)
                    val dialog = ChooseInputPhotoBottomSheetDialog()
                    dialog.onSelectedOption = onSelectedOption
                    dialog.show(fragmentManager, ChooseInputPhotoBottomSheetDialog::class.simpleName)
                }
            }
            6 -> {
                val editorImages = o as ArrayList<ImageEdit>?
                if (editorImages != null) {
                    // When the crop view has no cropped image, nothing is shown yet, so the first
                    // edit in the list is selected.
                    if (hostActivity.binding.cropImageView.getCroppedImage(0, 0, CropMode.NONE) == null) {
                        hostActivity.viewModel.images.value?.let {
                            if (it.isNotEmpty()) {
                                CollectionUtils.firstOrNull(it)?.let {
                                    hostActivity.viewModel.selectImage(it)
                                }
                            }
                        }
                    }
                    // A fresh adapter is built for each emitted list, and the done button is then
                    // refreshed against it.
                    hostActivity.imageEditorAdapter = EditsAdapter(
                        editorImages,
                        hostActivity.viewModel,
                        hostActivity.maxThumbnailPositions,
                        hostActivity.altDescriptionRequired
                    )
                    hostActivity.binding.imagesRecyclerView.adapter = hostActivity.imageEditorAdapter
                    hostActivity.updateDoneButtonState()
                }
            }
            7 -> onSelectedImageChanged(o as ImageEdit?)
            else -> onBusyChanged(o as Boolean)
        }
    }

    private fun onSelectedImageChanged(imageEdit: ImageEdit?) {
        when (handlerIndex) {
            3 -> {
                // Index 3 loads the edit's thumbnail; the other index that reaches here, 7, copies
                // the edit's description into the input and ignores null.
                ImageEditorActivity.loadThumbnail(hostActivity, imageEdit)
            }
            else -> {
                if (imageEdit != null) {
                    hostActivity.binding.descriptionInput.text =
                        SpannableStringBuilder(imageEdit.imageDescription)
                }
            }
        }
    }

    private fun onBusyChanged(busy: Boolean) {
        when (handlerIndex) {
            // Busy means crop mode: the toolbar actions are disabled, the overlay and guidelines
            // show, and the list, description and actions are hidden.
            0 -> {
                hostActivity.binding.run {
                    toolbar.menu.findItem(R.id.btn_delete).isEnabled = !busy
                    toolbar.menu.findItem(R.id.btn_crop).isEnabled = !busy
                    toolbar.menu.findItem(R.id.btn_rotate).isEnabled = !busy
                }

                if (busy) {
                    hostActivity.binding.run {
                        cropImageView.isShowCropOverlay = true
                        cropImageView.guidelines = GuidelinesMode.ON
                        imagesRecyclerView.visibility = View.GONE
                        descriptionContainer.visibility = View.GONE
                        actionsContainer.visibility = View.GONE
                    }
                } else {
                    hostActivity.binding.run {
                        cropImageView.isShowCropOverlay = false
                        cropImageView.guidelines = GuidelinesMode.OFF
                        // Reset the crop frame to a free aspect ratio.
                        cropImageView.clearAspectRatio()
                        // The label is shown only when a description is required; this branch
                        // never hides it.
                        if (hostActivity.altDescriptionRequired) {
                            altDescriptionLabel.visibility = View.VISIBLE
                        }
                        imagesRecyclerView.visibility = View.VISIBLE
                        descriptionContainer.visibility = View.VISIBLE
                        actionsContainer.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                // Once the flag turns false, the intent from createImageIntent is launched; a null
                // intent launches nothing.
                if (!busy) {
                    val intent = ImageEditorActivity.createImageIntent(hostActivity, hostActivity.openCameraOnStart)
                    if (intent != null) {
                        hostActivity.cameraLauncher.launch(intent)
                    }
                }
            }
            2 -> {
                // True refreshes the done button; false hides the thumbnail list while keeping its
                // layout space, and also hides the delete item.
                if (busy) {
                    hostActivity.updateDoneButtonState()
                } else {
                    hostActivity.binding.run {
                        imagesRecyclerView.visibility = View.INVISIBLE
                        toolbar.menu.findItem(R.id.btn_delete).isVisible = false
                    }
                }
            }
            else -> {
                // True refreshes the done button and the first image's thumbnail; false returns
                // every image to the caller and closes, just as the done button does.
                if (busy) {
                    hostActivity.updateDoneButtonState()
                    ImageEditorActivity.loadThumbnail(
                        hostActivity,
                        hostActivity.viewModel.images.value?.let { CollectionUtils.firstOrNull(it) }
                    )
                } else {
                    val resultIntent = Intent().putParcelableArrayListExtra("images", hostActivity.viewModel.images.value)
                    hostActivity.setResult(Activity.RESULT_OK, resultIntent)
                    hostActivity.finish()
                }
            }
        }
    }
}
