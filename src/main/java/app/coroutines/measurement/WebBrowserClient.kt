package app.coroutines.measurement

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient as WebViewClientBase

internal class WebBrowserClient : WebViewClientBase() {

    var pendingGoBack = false

    private var reloadedUrl: String? = null

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Going back only happens if requested and history allows it.
        if (pendingGoBack && view.canGoBack()) {
            navigator.navigateBack()
        }
        val urlTitle = view.getTitle()
        // A null or empty title triggers one reload per address.
        if ((urlTitle == null || urlTitle.isEmpty()) && url != reloadedUrl) {
            reloadedUrl = url
            // The page finished without a title, so load it again.
            view.reload()
        }
        // The back request is consumed by one page finish either way.
        pendingGoBack = false
    }

}
