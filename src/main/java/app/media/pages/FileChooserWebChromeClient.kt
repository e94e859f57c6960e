/*
 * Handles a web page's file chooser request by launching the chooser intent through an activity
 * launcher, keeping the page's callback in shared Compose state for whoever delivers the result.
 */
package app.media.pages

import androidx.compose.runtime.MutableState
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import app.lambdas.ActivityLauncher
import com.branelor.media.R
import com.google.accompanist.web.AccompanistWebChromeClient

internal class FileChooserWebChromeClient(
    private val launcher: ActivityLauncher,
    private val pendingCallback: MutableState<ValueCallback<Array<Uri>>?>,
) : AccompanistWebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {

        if (fileChooserParams != null) {
            // Stored before launching so the callback is in place when a result comes back;
            // returning true tells the WebView the request is handled.
            pendingCallback.value = filePathCallback
            val intent = fileChooserParams.createIntent()
            launcher.launch(intent)
            return true
        } else {
            // With no params there is no intent to build, so the pending callback is dropped, a
            // toast shows if the view has a context, and false declines the request.
            pendingCallback.value = null
            if (webView != null) {
                webView.context?.let {
                    val context = it
                    Toast.makeText(context, context.getString(R.string.webview_file_chooser_unsupported_message), Toast.LENGTH_LONG).show()
                }
            }
            return false
        }
    }
}
