package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.ui.controls.sanitizeFileName
import receivers.ReceiverRegistry

class DownloadManagerHelper {
    var receiver: DownloadCompletionReceiver? = null
    lateinit var downloadManager: DownloadManager
    var downloadId: Long = -1

    fun init(context: Context, onDownloadFileListener: (Int) -> Unit) {
        this.downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        this.receiver = DownloadCompletionReceiver(this, onDownloadFileListener)
    }

    fun startDownload(context: Context, fileName: String, fileUrl: String) {
        // From API 33 registration goes through ReceiverRegistry; older versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistry.register(
                context,
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }

        // The same sanitized name is used as the notification title and the file name in public
        // Downloads.
        val sanitizedFileName = fileName.sanitizeFileName()
        // Stored before any completion can arrive, so the receiver compares against this id; each
        // call replaces the previous one.
        downloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(fileUrl)).setAllowedOverRoaming(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setTitle(sanitizedFileName)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    sanitizedFileName
                )
        )
    }
}
