/*
 * Serves two fragments, chosen by `kind`. Kind 0 hides AttachmentViewerFragment's progress bar
 * once a page finishes or an error is reported. Kind 1 sends every URL that
 * NewsDetailsDialogFragment's page tries to load to the in-app web view screen through navigation.
 * Other kinds keep the default WebViewClient behaviour. Default handling always runs before any
 * extra work.
 */
package app.attachments.coroutines

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment

class MultiWebViewClient(val kind: Int, val fragment: Fragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // The lambda wraps the default handling so each branch can run it before its own work.
        val skip = {
            super.onPageFinished(view, url)
        }
        when (kind) {
            0 -> {
                val webView = fragment as AttachmentViewerFragment

                skip()

                with(webView.binding) {
                    progressBar.visibility = View.GONE
                }
            }
            else -> {
                skip()
            }
        }

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // onReceivedError fires for failed subresources as well as the main page, so any such
        // error also hides the progress bar.
        val skip = { super.onReceivedError(view, request, error) }
        when (kind) {
            0 -> {
                skip()

                (fragment as AttachmentViewerFragment).binding.apply {
                    progressBar.visibility = View.GONE
                }
            }
            else -> skip()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (kind) {
            1 -> {
                // Open the link inside the app's web view screen
                (fragment as NewsDetailsDialogFragment).findNavController()
                    .navigate(2131363528, WebViewFragment.createArguments(url!!, ""), null, null)
                // Returning true stops the WebView from loading the URL itself. url!! throws if
                // the URL is null.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
