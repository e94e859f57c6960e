/*
 * Shows a document in a web view, either loaded directly or wrapped in generated HTML, along with
 * a toolbar title and a loading indicator. The options (url, mime type, name), the web client and
 * the view model's state LiveData all feed executeBindings through dirty bits. Bit 1 comes from
 * onFieldChange, bit 2 from setWebClient, and bit 16 from init and invalidateAll. Each pass
 * snapshots and clears the bits, then updates the indicator, the title and the web view only where
 * the matching mask meets the snapshot. The web view is configured and loaded only once both a URL
 * and a client are present.
 */
package app.documents.binding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.media3.ui.PlayerView
import adapters.BindingAdapters
import app.download.DocumentMimeType
import app.download.DocumentViewerMimeTypes
import com.branelor.core.ui.ViewState
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.appbar.MaterialToolbar
import java.net.URLEncoder

/**
 * Slot 0 is the root ConstraintLayout; the other six slots go to the superclass in the order its
 * constructor declares them.
 */
public class DocumentViewerBinding private constructor(root: View, bindings: Array<Any?>) :
    WebDocumentBinding(
        root,
        bindings[5] as ProgressBar?,
        bindings[3] as WaitProgress?,
        bindings[1] as MaterialToolbar?,
        bindings[4] as PlayerView?,
        bindings[2] as WebView?,
        bindings[6] as LinearLayout?,
    ) {
    var dirtyFlags: Long = -1L

    /**
     * Slots 0 to 3 come from tagged views, and slots 4 to 6 come from the ids in viewsWithIds.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        waitProgress.tag = null
        toolbar.tag = null
        webView.tag = null
        setRootTag(root)
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val webClient = this.webClient
        val documentOptions = this.documentOptions
        val viewModel = this.viewModel
        // 0x16 is bits 2, 4 and 16, so a new web client reloads the page just as new options do.
        val optionsFlags = 0x16L and dirtyFlags
        var url: String?
        var mimeType: String?
        var name: String?
        if (optionsFlags != 0L && documentOptions != null) {
            url = documentOptions.url
            mimeType = documentOptions.mimeType
            name = documentOptions.name
        } else {
            name = null
            url = null
            mimeType = null
        }
        // 0x19 is bits 1, 8 and 16, so a state LiveData change or a full invalidation re-reads the
        // loading flag.
        val stateFlags = 0x19L and dirtyFlags
        var loading: Boolean
        if (stateFlags != 0L) {
            val stateLiveData = viewModel?.stateLiveData
            // Registers the state LiveData as local field 0, which onFieldChange maps to bit 1.
            updateLiveDataRegistration(0, stateLiveData)
            val classInfoState = stateLiveData?.value
            // The view state is the content of the event held by stateLiveData; no event or
            // no state means not loading.
            val state = classInfoState?.peekContent()
            if (state != null) {
                loading = state.isLoading
            } else {
                loading = false
            }
        } else {
            loading = false
        }
        if (stateFlags != 0L) {
            BindingAdapters.setVisible(waitProgress, loading)
        }
        // 0x14 leaves out bit 2, so setting the client does not touch the title.
        if ((dirtyFlags and 0x14L) != 0L) {
            toolbar.title = name
        }
        if (optionsFlags != 0L) {
            val webView: WebView = this.webView
            // With no client set yet the options pass skips the web view; setWebClient triggers
            // another pass.
            val client: WebViewClient? = webClient
            if (url != null && client != null) {
                // These settings are applied on every loading pass, before the page is loaded.
                // Turning off the gesture requirement lets audio and video start without a tap.
                webView.setWebChromeClient(WebChromeClient())
                webView.setWebViewClient(client)
                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setSupportZoom(true)
                webView.getSettings().setBuiltInZoomControls(true)
                webView.getSettings().setDomStorageEnabled(true)
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
                // The document type's position in its enum decides how the file is shown.
                when (DocumentMimeType.fromMimeType(mimeType).ordinal) {
                    0, 10 -> webView.loadUrl(url)
                    6 -> {
                        // Here a mime type listed in DocumentViewerMimeTypes.mimeTypes, or
                        // image/tiff, goes to the external viewer. Any other type is embedded as
                        // an img element pointing at the URL.
                        if (mimeType !in DocumentViewerMimeTypes.mimeTypes && !mimeType.equals("image/tiff", false)) {
                            webView.loadData("<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" + htmlEscaped(url) + "\" class=\"center\"></body></html>", "text/html", "utf-8")
                        } else {
                            // The URL is percent-encoded so that it travels as a single query
                            // parameter of the viewer address.
                            webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + URLEncoder.encode(url, "UTF-8") + "&embedded=true")
                        }
                    }
                    7 -> {
                        // removePrefix leaves strings without the prefix unchanged. "audio/mpeg"
                        // becomes "mpeg" and is written back as "audio/mpeg", and a bare "mpeg"
                        // also ends up as "audio/mpeg".
                        val audioType = if (mimeType != null) mimeType.removePrefix("audio/") else null
                        webView.loadData("<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <audio controls preload=\"none\">\n  <source src=\"" + htmlEscaped(url) + "\" type=\"audio/" + htmlEscaped(audioType) + "\">\n</audio></body></html>", "text/html", "utf-8")
                    }
                    8 -> {
                        val videoType = if (mimeType != null) mimeType.removePrefix("video/") else null
                        // The file name becomes the video element's id and is escaped like every
                        // other inserted value.
                        webView.loadData("<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <video id=\"" + htmlEscaped(name) + "\" preload=\"meta\" controls=\"\" playsinline=\"\"><source type=\"video/" + htmlEscaped(videoType) + "\" src=\"" + htmlEscaped(url) + "\"></video></body></html>", "text/html", "utf-8")
                    }
                    else -> webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + URLEncoder.encode(url, "UTF-8") + "&embedded=true")
                }
            }
        }
    }

    /**
     * Escapes HTML special characters before a value goes into markup. A null stays null, and
     * string concatenation then writes it as the text "null".
     */
    private fun htmlEscaped(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Resetting to 16 meets all three masks, so the title, indicator and web view are set again,
     * and the page reloads if a URL and a client are present.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Only local field 0, the state LiveData, is tracked. Field id 0 raises bit 1 so that the next
     * pass re-reads the loading flag.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        value as LiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Stores the client before raising bit 2, so the pass that requestRebind schedules reads it;
     * notifyPropertyChanged informs observers of this property.
     */
    public override fun setWebClient(webClient: WebViewClient?): Unit {
        this.webClient = webClient
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    public companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(2131363493, 4)
            viewsWithIds.put(2131362855, 5)
            viewsWithIds.put(2131363527, 6)
        }
    }
}
