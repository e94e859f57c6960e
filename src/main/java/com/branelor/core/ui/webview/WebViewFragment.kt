/*
 * Shows either a web page or a supplied HTML fragment in a WebView, taking both from the "url"
 * argument that createArguments packs together with the toolbar title. setupViews turns on
 * JavaScript, zoom, wide viewport and DOM storage, and hides the progress bar through the callback
 * it hands to the client. A value starting with "http" is loaded as a page; anything else is
 * wrapped in a viewport tag and a style sheet, then base64-encoded and loaded as data. The
 * toolbar's back button pops the navigation stack, and downloads go to the fragment's download
 * listener.
 */
package com.branelor.core.ui.webview

import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.branelor.core.ui.BaseFragment
import com.branelor.core.ui.R
import databinding.FragmentWebViewBinding
import extensions.getColorFromAttribute
import app.webview.LoadingWebViewClient
import app.webview.FragmentDownloadListener

class WebViewFragment : BaseFragment<FragmentWebViewBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_view
    }

    override fun setupViews() {
        // A missing argument becomes an empty string, which fails the "http" check below and takes
        // the HTML path.
        val url = arguments?.getString("url") ?: ""

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        // The lambda runs from the client, and it is the only place that hides the progress bar.
        binding.webView.webViewClient =
            LoadingWebViewClient(requireActivity()) { binding.loadingProgressBar.visibility = View.GONE }

        if (url.startsWith(prefix = "http", ignoreCase = false))
            binding.webView.loadUrl(url)
        else {
            val bgColor = requireContext().getColorFromAttribute(R.attr.colorSurfaceVariant)
            // toHexString gives "aarrggbb" for an opaque colour, so dropping the two alpha characters
            // leaves "rrggbb". For example, 0xFF112233 becomes "ff112233", then "#112233".
            val bgColorString =
                "#${Integer.toHexString(bgColor).substring(
                    /* startIndex = */ 2
                )}"
            // The fragment goes after the style block, so links take the surface-variant colour
            // and images and iframes are held to the view's width.
            val html =
                """<meta name="viewport" content="initial-scale=1.0" />""" +
                        """<style> a { """ +
                        """color: $bgColorString !important; """ +
                        """overflow-wrap: break-word;} """ +
                        """iframe { display: inline; height: auto; """ +
                        """width: 100%; } """ +
                        """body { display: block; margin: 0px;} """ +
                        """img { max-width:100%; height:auto !important; """ +
                        """width:auto !important;} """ +
                        """</style>""" + url

            // Encoding as base64 keeps characters such as the "#" in the colour value from being
            // read as part of a URL when WebView loads the data.
            binding.webView.loadData(
                /* data = */ Base64.encodeToString(
                    /* input = */ html.toByteArray(),
                    /* flags = */ Base64.NO_PADDING
                ),
                /* mimeType = */ "text/html; charset=utf-8",
                /* encoding = */ "base64"
            )
        }

        // If no title is given the raw argument is shown, which may be the whole HTML fragment.
        binding.toolbar.title =
            arguments?.getString("title") ?: url
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.webView.setDownloadListener(FragmentDownloadListener(this))
    }

    companion object {
        /** The screen's arguments: a URL or an HTML fragment, and the toolbar's title. */
        fun createArguments(url: String, title: String) = bundleOf("url" to url, "title" to title)
    }
}
