/*
 * Handles the editor's buttons by clickIndex. Index 0 starts an asynchronous crop when the overlay
 * is showing. Index 1 leaves crop mode by clearing the busy flag. Index 2 asks before discarding.
 * Any other index returns all images to the caller with RESULT_OK and closes the editor.
 */
package app.imageedit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.branelor.imageeditor.ImageEditorActivity

class ImageEditorButtonClickListener(
    private val hostActivity: ImageEditorActivity,
    private val clickIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickIndex) {
            0 -> {
                if (hostActivity.binding.cropImageView.isShowCropOverlay) {
                    hostActivity.binding.cropImageView.croppedImageAsync()
                }
            }
            1 -> {
                hostActivity.viewModel.isBusy.value = false
            }
            2 -> {
                hostActivity.showDiscardDialog()
            }
            else -> {
                val resultIntent = Intent().putParcelableArrayListExtra("images", hostActivity.viewModel.images.value)
                hostActivity.setResult(Activity.RESULT_OK, resultIntent)
                hostActivity.finish()
            }
        }
    }
}
