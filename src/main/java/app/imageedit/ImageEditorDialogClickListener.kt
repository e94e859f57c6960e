package app.imageedit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.imageeditor.ImageEditorActivity

/**
 * Dialog button listener; buttonIndex 0 cancels the whole editor, any other value deletes the image at the
 * current position.
 */
class ImageEditorDialogClickListener(
    private val hostActivity: ImageEditorActivity,
    private val buttonIndex: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (buttonIndex) {
            0 -> {
                di.dismiss()
                // An empty Intent is sent with RESULT_CANCELED so the caller gets a non-null
                // result.
                hostActivity.setResult(Activity.RESULT_CANCELED, Intent())
                hostActivity.finish()
            }
            else -> {
                // With no selection yet, the image at position 0 is deleted.
                val currentPosition = hostActivity.viewModel.position.value ?: 0
                hostActivity.viewModel.removeImage(currentPosition)
            }
        }
    }
}
