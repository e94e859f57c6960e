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
    // Prefers the display name the content provider reports, then the last path segment, then an
    // empty string.
    val name = attachmentUri.let { uri ->
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The move result is not checked; the name is read from whatever row the cursor is on.
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
    } ?: attachmentUri.path?.let { File(it) }?.name.orEmpty()

    // The job name is taken before the upload, so one upload keeps a single job name.
    viewModel.createAttachmentCoroutine(
        fileName = name,
        fileInputStream = fileInputStream,
        job = job
    )
}
