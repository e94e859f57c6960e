/*
 * Finds a display name for a picked attachment and passes it, the open stream and a job name to
 * the view model, which creates the upload.
 */
package app.chat.messages

import android.net.Uri
import android.provider.OpenableColumns
import app.controls.uploadJobName
import com.branelor.chat.ui.MessagesThreadFragment
import java.io.File
import java.io.InputStream

internal suspend fun MessagesThreadFragment.uploadAttachment(
    fileInputStream: InputStream,
    attachmentUri: Uri
) {
    val viewModel = chatViewModel
    val job = uploadJobName()
    // The content resolver's DISPLAY_NAME is tried first. If the query or the name gives null, the
    // last segment of the URI path is used, and with no path the name is empty.
    val name = attachmentUri.let { uri ->
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The name is read from the first row when one exists and the column is present.
            if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
        }
    } ?: attachmentUri.path?.let { File(it) }?.name.orEmpty()

    viewModel.createAttachmentCoroutine(
        fileName = name,
        fileInputStream = fileInputStream,
        job = job
    )
}
