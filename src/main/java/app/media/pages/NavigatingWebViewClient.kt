package app.media.pages

import H4.WebViewClientBase
import android.webkit.WebView

/**
 * Defers a back navigation until the current load finishes.
 */
internal class NavigatingWebViewClient : WebViewClientBase() {
    var goBackPending: Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        // Going back needs history; if there is none the request is dropped.
        if (goBackPending && view.canGoBack()) {
            navigator.goBack()
        }
        // Cleared whether or not navigation happened, so one request never fires on a later load.
        goBackPending = false
    }
}
