/*
 * Three DownloadListener variants let a WebView hand off a download request. The first passes the
 * URL and MIME type on as a SetContentAsFile event. The second enqueues the file with the system
 * DownloadManager into the public Downloads folder and then pops the fragment off the navigation
 * stack. The third guesses a file name and passes it to a callback together with the URL. None of
 * the three uses the user agent or the content length.
 */
package app.webview

import androidx.navigation.fragment.findNavController
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import app.coroutines.measurement.SetContentAsFile
import com.branelor.core.ui.webview.WebViewFragment

internal class WebDownloadListener(private val onEvent: (SetContentAsFile) -> Unit) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        // This expects the WebView to supply both url and mimeType, and passes both on unchanged.
        onEvent(SetContentAsFile(url!!, mimeType!!))
    }
}

// Hands the download to the system DownloadManager and leaves the web view screen
internal class FragmentDownloadListener(private val fragment: WebViewFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // guessFileName combines the URL, the Content-Disposition header and the MIME type, so the
        // saved name can differ from the URL's last path segment.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // The string "download" is the value of Context.DOWNLOAD_SERVICE.
        val downloadManager = fragment.requireContext().getSystemService("download") as DownloadManager
        downloadManager.enqueue(request)
        // The back stack is popped right after enqueue, while the download keeps running in the
        // system service and shows a notification when it completes.
        fragment.findNavController().popBackStack()
    }
}

internal class FileNameDownloadListener(private val onDownloadStarted: (String, String) -> Unit) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        // The name is guessed the same way as above. The callback gets the URL and that name, and
        // this listener starts no download itself.
        val fileName = URLUtil.guessFileName(url!!, contentDisposition, mimeType)
        onDownloadStarted(url, fileName)
    }
}
