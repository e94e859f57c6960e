/*
 * Writes a crop result's bitmap to a new JPEG file named with the current time, records that file
 * in the view model, then posts its Uri on the main dispatcher.
 */
package app.imageedit

import android.graphics.Bitmap
import android.net.Uri
import app.ui.controls.createFile
import com.canhub.cropper.CropImageView.CropResult as CapturedBitmap
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class PhotoSaver(
    private val scope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val bitmapSource: CapturedBitmap
) {
    fun save() {
        val timeStamp = System.currentTimeMillis()
        val extra = bitmapSource.bitmap
        val newFile: File = activity.applicationContext.createFile("photo$timeStamp.jpg")
        // imageFile must be set before writing because the write below opens viewModel.imageFile,
        // not the local newFile.
        activity.viewModel.imageFile = newFile
        val bytes = ByteArrayOutputStream()
        // Compression runs at quality 85; a null bitmap skips it, so an empty file is written.
        extra?.compress(Bitmap.CompressFormat.JPEG, 85, bytes)
        activity.run {
            FileOutputStream(viewModel.imageFile).use { fo ->
                fo.write(bytes.toByteArray())
                fo.flush()
            }
        }
        // The Uri is read back from the view model, so the posted value follows whatever imageFile
        // holds when the coroutine runs.
        scope.launch(activity.dispatchers.main) {
            activity.viewModel.imageFile.let { imageFile ->
                activity.viewModel.setCapturedUri(Uri.fromFile(imageFile))
            }
        }
    }
}
