/*
 * Performs a requested back navigation once the next page finishes loading, provided the WebView
 * has history.
 */
package app.media.pages

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

internal class NavigatingWebViewClient : AccompanistWebViewClient() {
    var goBackPending: Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        if (goBackPending && view.canGoBack()) {
            navigator.navigateBack()
        }
        // Cleared either way so each request fires at most once.
        goBackPending = false
    }
}
