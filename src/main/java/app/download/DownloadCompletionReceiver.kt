package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Mode 0 reports the status of the tracked download to its listener.
 * Mode 1 notifies its listener about a broadcast for the com.google.android.gms package and unregisters itself.
 */
class DownloadCompletionReceiver : BroadcastReceiver {
    /**
     * Selects the onReceive branch; 0 is set by the helper constructor, 1 by the listener
     * constructor.
     */
    val mode: Int
    /**
     * Holds the DownloadManagerHelper in mode 0; in mode 1 it is set to the context that got the
     * broadcast, the one the receiver was registered on, just before unregister.
     */
    var host: Any? = null
    val listener: Any?

    constructor(helper: DownloadManagerHelper, onDownloadFileListener: (Int) -> Unit) : super() {
        mode = 0
        host = helper
        listener = onDownloadFileListener
    }

    constructor(playServicesListener: com.bumptech.glide.c_2) : super() {
        mode = 1
        listener = playServicesListener
    }

    /**
     * Synchronized so two callers cannot both see a non-null host and unregister the receiver
     * twice.
     */
    @Synchronized
    fun unregister() {
        val context = host as Context?
        context?.unregisterReceiver(this)
        host = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (mode) {
            0 -> {
                // A missing intent or extra becomes -1, which never matches a download id the
                // manager hands out.
                val downloadId = intent?.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID,
                    -1L
                ) ?: -1L
                val helper = host as DownloadManagerHelper
                // The completion broadcast fires for every app download, so only the id this
                // helper enqueued is reported.
                if (helper.downloadId == downloadId) {
                    val query: DownloadManager.Query =
                        DownloadManager.Query().setFilterById(downloadId)

                    helper.downloadManager.query(query).apply {
                        // An empty cursor, for example a download removed before the query,
                        // reports nothing.
                        if (moveToFirst()) {
                            val callback = listener as (Int) -> Unit
                            callback.invoke(this.getInt(this.getColumnIndex(DownloadManager.COLUMN_STATUS)))
                        }
                    }
                }
            }
            else -> {
                val data = intent!!.data
                // Only the Play services package matches; broadcasts for other packages are
                // ignored and the receiver stays registered.
                if ("com.google.android.gms" == data?.schemeSpecificPart) {
                    (listener as com.bumptech.glide.c_2).j1()
                    host = context
                    unregister()
                }
            }
        }
    }
}
