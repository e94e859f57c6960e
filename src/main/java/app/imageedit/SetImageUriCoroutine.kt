/*
 * Points the crop view at a Uri, first resolving a non-null Uri to a file on the io dispatcher and
 * storing that file in the view model.
 */
package app.imageedit

import android.net.Uri
import app.databinding.ImageEditorBinding
import app.ui.controls.fileFromUri
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.withContext

class SetImageUriCoroutine(private val sourceUri: Uri?, private val activity: ImageEditorActivity) {

    suspend fun run() {
        val uri = sourceUri
        // A null Uri is passed straight to the crop view without any file lookup, and imageFile
        // stays as it was.
        if (uri == null) {
            (activity.binding as ImageEditorBinding).cropImageView.setImageUriAsync(uri)
        } else {
            val appContext = activity.applicationContext
            // File resolution runs on the io dispatcher; a null result leaves imageFile unchanged.
            val file = withContext(activity.dispatchers.io) { appContext.fileFromUri(uri) }
            file?.let {
                activity.viewModel.imageFile = it
            }
            (activity.binding as ImageEditorBinding).cropImageView.setImageUriAsync(sourceUri)
        }
    }
}
