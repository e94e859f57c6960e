package app.callbacks2

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.documents.binding.WebDocumentBinding
import app.ui.controls.showSingleSnackbar
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment

class PreviewWebViewClient(
    private val fragment: DocumentPreviewFragment,
    private val binding: WebDocumentBinding
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // The base call runs first; the error UI below is skipped for YouTube addresses.
        super.onReceivedError(view, request, error)
        // Errors are only shown for documents that are not YouTube links
        if (!fragment.navArgs.document.url.contains("youtube") &&
            !fragment.navArgs.document.url.contains("youtu.be")
        ) {
            // The WebView is hidden and the progress bar replaced by the state view, so the failed
            // page is not left on screen.
            view?.visibility = View.GONE
            fragment.requireBinding().viewModel = binding.viewModel
            fragment.requireBinding().progressBar.visibility = View.GONE
            fragment.requireBinding().root.showSingleSnackbar(R.string.document_preview_error)
            fragment.requireBinding().stateView.visibility = View.VISIBLE
        }
    }

    private var reloadedUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // An empty or missing title is treated as a blank load and triggers a reload; a page that
        // never sets a title is reloaded only once.
        if (view?.title.isNullOrEmpty() && url != reloadedUrl) {
            reloadedUrl = url
            view?.reload()
        }
    }

    /**
     * The progress bar is hidden once content is first visible rather than when loading fully
     * finishes.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        fragment.requireBinding().progressBar.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request becomes the text "null", which is not an intent link and falls through to
        // the default handling.
        val url = request?.url.toString()
        // intent:// links are not loaded; the user gets a message instead
        return if (url.startsWith("intent://")) {
            fragment.requireBinding().root.showSingleSnackbar(R.string.error_found_a_problem)
            // Returning true tells the WebView the URL was handled, so it is never loaded.
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
