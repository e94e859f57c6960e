/*
 * Copies an HTTP response body into the file behind a ParcelFileDescriptor in 4096-byte chunks and
 * reports any failure as a message through the callback. The streams are closed and the connection
 * dropped in every case. Only after a complete copy does it launch openUrl on the main dispatcher
 * in the repository's scope. The callback is always used as a FileSaveCallback.
 */
package app.chat.attachments

import android.os.ParcelFileDescriptor
import data.DiningRepository
import files.FileSaveCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

internal fun downloadFile(
    parcelFileDescriptor: ParcelFileDescriptor?,
    callback: MessageSink,
    url: String,
    holder: DiningRepository
) {
    if (parcelFileDescriptor == null)
        (callback as FileSaveCallback).showMessage("FileDescriptor is null")
    var connection: HttpURLConnection? = null
    var responseStream: InputStream? = null
    var fileStream: FileOutputStream? = null
    var succeeded = false
    try {
        val requestUrl = URL(url)

        connection = requestUrl.openConnection() as HttpURLConnection
        connection.connect()

        responseStream = connection.inputStream
        fileStream = FileOutputStream(parcelFileDescriptor?.fileDescriptor)

        val buffer = ByteArray(4096)
        var read: Int = -1
        // read gives the byte count or -1 at the end, and only that many bytes are written, so
        // 10,000 bytes go out as 4096, 4096 and 1808.
        while (responseStream.read(buffer).also { read = it } != -1) {
            fileStream.write(buffer, 0, read)
        }
        succeeded = true
    } catch (e: Exception) {
        (callback as FileSaveCallback).showMessage(e.message ?: "")
        e.printStackTrace()
    } finally {
        // Runs on success and failure alike, so the stream handles are released before any
        // follow-up work.
        closeStreams(fileStream, responseStream, callback)
        connection?.disconnect()

        if (succeeded) (holder.scope as CoroutineScope).launch(Dispatchers.Main) {
            // Runs on the main thread because openUrl touches views; it runs only after a complete copy.
            // (OpenUrlCoroutine is R8-merged, not built: the thread's case is FileSaveCallback's.)
            (callback as FileSaveCallback).openUrl(url)
        }
    }
}

/**
 * Closes the file before the response; an IOException from either is shown through the same
 * callback.
 */
private fun closeStreams(
    fileStream: FileOutputStream?,
    responseStream: InputStream?,
    sinkMessage: MessageSink
) {
    try {
        fileStream?.close()
        responseStream?.close()
    } catch (e: IOException) {
        (sinkMessage as FileSaveCallback).showMessage(e.message ?: "")
    }
}
