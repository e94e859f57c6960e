/*
 * Wraps the system DownloadManager so one file at a time can be queued into the public Downloads
 * folder and its final status handed to a callback. init must run first: it fetches the
 * DownloadManager and builds the completion receiver. startDownload then registers that receiver,
 * enqueues the request and keeps its id, and unregister detaches the receiver again. The receiver
 * reacts only to completion broadcasts whose id equals the stored downloadId; it then queries that
 * row and passes its status column to the callback.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.ui.controls.sanitizeFileName
import receivers.ReceiverRegistry

class DownloadManagerHelper {
    var receiver: BroadcastReceiver? = null
    lateinit var downloadManager: DownloadManager
    /**
     * Id of the most recently enqueued request; each startDownload overwrites it, so only the
     * latest download is reported.
     */
    var downloadId: Long = -1
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private var registered = false

    fun init(context: Context, onDownloadFileListener: (Int) -> Unit) {
        this.downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // DownloadCompletionReceiver's mode 0 (R8-merged with a foreign receiver, out of the build), copied.
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                if (this@DownloadManagerHelper.downloadId == downloadId) {
                    // use closes the cursor after reading; moveToFirst is false when the id has no
                    // row, and then the callback is skipped.
                    downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                        if (cursor.moveToFirst()) {
                            onDownloadFileListener(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)))
                        }
                    }
                }
            }
        }
    }

    /** Unregisters the completion receiver of a started download; without one, nothing. */
    fun unregister(context: Context) {
        if (registered) receiver?.let { context.unregisterReceiver(it) }
        registered = false
        receiver = null
    }

    fun startDownload(context: Context, fileName: String, fileUrl: String) {
        // API 33 and above register through ReceiverRegistry; older releases register directly on
        // the context.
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
        registered = true

        // The same sanitized name serves as both the notification title and the destination file
        // name.
        val sanitizedFileName = fileName.sanitizeFileName()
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
