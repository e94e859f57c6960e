/*
 * Runs a WebView inside an activity and decides where each navigation goes. The caller's
 * onLoadingDone runs when a page first becomes visible and again on any reported error, so it may
 * run more than once for one page. After a Drive page finishes, a script removes a toolbar element
 * from it. In shouldOverrideUrlLoading, returning true stops the WebView from loading the URL
 * itself. Dial links, PDF links and maps or photos addresses are handed to other apps, and other
 * schemes are parsed as intent URIs.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extensions.orFalse
import com.branelor.core.ui.R

class LoadingWebViewClient(private val activity: Activity, private val onLoadingDone: () -> Unit) : WebViewClient() {
    /**
     * This fires when the new page's content is first drawn, earlier than onPageFinished, so the
     * caller can end its loading state as soon as something is visible.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        onLoadingDone()
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)

        // The prefix check is case-sensitive. A null url gives null, which orFalse turns into
        // false.
        val isGoogleDriveLink = url?.startsWith("https://drive.google.com", ignoreCase = false)

        if (isGoogleDriveLink.orFalse() && view != null) {
            // The script runs in the page and removes the first element whose role is toolbar.
            view.loadUrl(
                "javascript:(function() {" +
                    " document.querySelector('[role=\"toolbar\"]').remove();" +
                    "})()",
            )
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)

        // Errors also end loading, so the caller's loading state does not stay on after a failure.
        onLoadingDone()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        // The order of the checks matters: tel and pdf are tested before the http branch, so an
        // https link ending in .PDF opens in an external viewer, not in the WebView.
        return when {
            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                true
            }

            url.endsWith(".pdf", ignoreCase = true) || url.contains(".co/") -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }

            // Plain web links return false and load in the WebView, unless they start with the
            // maps or photos address.
            url.startsWith("https://") || url.startsWith("http://") -> {
                when {
                    url.startsWith(MAPS_URL) -> {
                        activity.startActivity(
                            Intent.createChooser(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url),
                                ),
                                activity.resources.getString(R.string.open_with),
                            ),
                        )
                        // The activity closes after the chooser opens, so the user comes back to
                        // the previous screen rather than to this WebView.
                        activity.finish()
                        true
                    }

                    url.startsWith(PHOTOS_URL) -> {
                        activity.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                activity.resources.getString(R.string.open_with),
                            ),
                        )
                        activity.finish()
                        true
                    }

                    else -> false
                }
            }

            else -> {
                // Any other scheme, such as an intent: URI, is parsed into an Intent.
                when (val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)) {
                    null -> false

                    else -> {
                        // With ACTION_VIEW and CATEGORY_BROWSABLE forced and component and
                        // selector cleared, only activities that accept browsable view intents can
                        // be chosen, not a component named in the URI.
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null

                        // If no activity matches, the fallback URL extra is loaded in the WebView,
                        // but only when it is http or https. True is returned either way, so the
                        // WebView never loads the original scheme itself.
                        if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            activity.startActivity(
                                Intent.createChooser(
                                    intent,
                                    activity.getString(R.string.open_with),
                                ),
                            )
                            activity.finish()
                        } else {
                            intent.getStringExtra(activity.getString(R.string.fallback_url_tag))?.let {
                                if (it.startsWith("https://") || it.startsWith("http://")) {
                                    view.loadUrl(it)
                                }
                            }
                        }
                        true
                    }
                }
            }
        }
    }

    companion object {
        private const val MAPS_URL = "https://www.google.com/maps/"
        private const val PHOTOS_URL = "https://photos.google.com/"
    }
}
