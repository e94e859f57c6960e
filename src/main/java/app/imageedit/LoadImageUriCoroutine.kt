/*
 * Loads a picked image Uri into the crop view and, when the view model's file holds data, corrects
 * that file's orientation; a null Uri does nothing.
 */
package app.imageedit

import android.net.Uri
import app.databinding.ImageEditorBinding
import app.ui.controls.fileFromUri
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.withContext

class LoadImageUriCoroutine(private val sourceUri: Uri?, private val activity: ImageEditorActivity) {

    suspend fun run() {
        val uri = sourceUri
        if (uri != null) {
            val appContext = activity.applicationContext
            // Resolving the Uri to a file runs on the io dispatcher; if that fails, imageFile
            // keeps its earlier value.
            val file = withContext(activity.dispatchers.io) { appContext.fileFromUri(uri) }
            file?.let {
                activity.viewModel.imageFile = it
            }
            (activity.binding as ImageEditorBinding).cropImageView.setImageUriAsync(sourceUri)
            // Orientation is fixed only for a file that exists and has at least one byte; a
            // missing or empty file skips that step.
            val photoFile = activity.viewModel.imageFile
            if (photoFile.exists() && photoFile.length() > 0) {
                val filePath = activity.viewModel.imageFile.absolutePath
                activity.fixImageOrientation(filePath)
            }
        }
    }
}
