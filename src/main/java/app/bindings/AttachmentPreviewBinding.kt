/*
 * Binds an attachment preview screen to an AttachmentsState handler: a web view shows the selected
 * attachment, the toolbar shows its file name, and two floating buttons step to the previous and
 * next attachment. Observed LiveData and setHandler only set bits in dirtyFlags and request a
 * rebind; executeBindings then takes and clears those bits and re-reads, re-registers and applies
 * just the sources whose bits are set. The click handlers change the handler's selection and
 * enabled flags, and those LiveData changes come back through onFieldChange to cause the next
 * pass. Bits: 1 selected attachment, 2 previousEnabled, 4 nextEnabled, 16 handler, 32 full rebind.
 */
package app.bindings

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.Build
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachments.coroutines.AttachmentsState
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import adapters.BindingAdapters
import callbacks.AttachmentsHost

/**
 * The six-slot array from mapBindings is cast by position: 0 root layout, 1 toolbar, 2 web view, 3
 * action button, 4 floating button, 5 progress bar; four of these go to the WebPageBinding
 * constructor.
 */
class AttachmentPreviewBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : WebPageBinding(
    view,
    bindings[4] as FloatingActionButton,
    bindings[5] as ProgressBar,
    bindings[1] as MaterialToolbar,
    bindings[2] as WebView,
),
    AttachmentsHost {
    /**
     * Starts with all bits set; init then narrows it to 32 so the first executeBindings() wires the click
     * listeners and reads every source.
     */
    var dirtyFlags: Long = -1

    // ClickDispatcher's variant 2 (an R8-merged group out of the build): the clicks by source id.
    val firstClickListener: View.OnClickListener = View.OnClickListener { onClick(1, it) }
    val secondClickListener: View.OnClickListener = View.OnClickListener { onClick(2, it) }

    /**
     * Slot 3 of the binding array; its clicks select the previous attachment and its visibility
     * follows previousEnabled.
     */
    val actionButton: FloatingActionButton

    /**
     * mapBindings walks view's tree into a six-slot array, using sViewsWithIds to place the view
     * found by id.
     */
    constructor(view: View) : this(view, mapBindings(null as DataBindingComponent?, view, 6, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        floatingButton.tag = null
        actionButton = bindings[3] as FloatingActionButton
        actionButton.tag = null
        toolbar.tag = null
        webView.tag = null

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(view)

        synchronized(this) {
            // Bit 32 marks the one-time work of setting click listeners; executeBindings() runs it
            // only while this bit is set.
            dirtyFlags = 32
        }
        // Schedules the first executeBindings() rather than running it inline.
        requestRebind()
    }

    override fun executeBindings() {
        // Copies and clears the flags under the lock, so a change flagged while executeBindings() runs is kept
        // for the next pass.
        val dirtyFlagsValue = synchronized(this) {
            val value = dirtyFlags
            dirtyFlags = 0
            value
        }
        val webHandlerWebViewClientValue = mWebViewClient
        val webHandler = this.mWebHandler
        // Mask 57 is bits 1, 8, 16 and 32, so the attachment is read and the web view reloaded on
        // a selection change, a new handler or a full rebind. After init the flags are 32, and 32
        // with 57, 49, 50 or 52 is non-zero, so the first pass registers all three LiveData,
        // updates every view and sets the listeners.
        val attachmentDirtyFlags = dirtyFlagsValue and 57

        var stateShowProgressActionIcon: Boolean? = null

        var attachmentPreviewAttachmentFileName: String? = null
        var attachmentPreviewAttachmentFileMimeType: String? = null
        var stateVMShowProgressActionIcon: Boolean? = null

        var androidStateStateVMShowProgressActionIcon: LiveData<*>?

        var attachment: AttachmentUI? = null

        if (dirtyFlagsValue and 63 != 0L) {
            if (attachmentDirtyFlags != 0L) {
                androidStateStateVMShowProgressActionIcon = webHandler?.selectedAttachment

                // Registering slot 0 makes later selectedAttachment changes arrive as
                // onFieldChange(0, …); with no handler null is passed and the observation is
                // dropped.
                updateLiveDataRegistration(0, androidStateStateVMShowProgressActionIcon)

                attachment = androidStateStateVMShowProgressActionIcon?.value as AttachmentUI?

                if (dirtyFlagsValue and 49 != 0L) {
                    // Mask 49 leaves out bit 8; a null attachment leaves both values null, which
                    // clears the title below.
                    attachment?.let {
                        attachmentPreviewAttachmentFileMimeType = it.mimeType
                        attachmentPreviewAttachmentFileName = it.fileName
                    }
                }
            }

            if (dirtyFlagsValue and 50 != 0L) {
                androidStateStateVMShowProgressActionIcon = webHandler?.previousEnabled

                // Slots 1 and 2 observe previousEnabled and nextEnabled, whose changes reach
                // onFieldChange as indexes 1 and 2.
                updateLiveDataRegistration(1, androidStateStateVMShowProgressActionIcon)

                stateVMShowProgressActionIcon = androidStateStateVMShowProgressActionIcon?.value as Boolean?
            }

            if (dirtyFlagsValue and 52 != 0L) {
                androidStateStateVMShowProgressActionIcon = webHandler?.nextEnabled

                updateLiveDataRegistration(2, androidStateStateVMShowProgressActionIcon)

                stateShowProgressActionIcon = androidStateStateVMShowProgressActionIcon?.value as Boolean?
            }
        }
        if ((dirtyFlagsValue and 50) != 0L) {
            // previousEnabled drives the action button, which is also the previous-click source.
            BindingAdapters.setVisible(actionButton, stateVMShowProgressActionIcon)
        }
        // Listeners are set only on a full rebind, since no LiveData change and no setHandler call
        // sets bit 32.
        if ((dirtyFlagsValue and 32) != 0L) {
            actionButton.setOnClickListener(firstClickListener)
            floatingButton.setOnClickListener(secondClickListener)
        }
        if ((dirtyFlagsValue and 52) != 0L) {
            // nextEnabled drives the floating button, the next-click source.
            BindingAdapters.setVisible(floatingButton, stateShowProgressActionIcon)
        }
        if ((dirtyFlagsValue and 49) != 0L) {
            toolbar.title = attachmentPreviewAttachmentFileName

            // The content description is set only when the SDK is at least 4.
            if (Build.VERSION.SDK_INT >= 4) {
                webView.contentDescription = attachmentPreviewAttachmentFileMimeType
            }
        }
        if (attachmentDirtyFlags != 0L) {
            if (attachment != null) {
                // Each reload replaces the chrome client and reapplies the settings (JavaScript,
                // zoom, playback without a gesture) before choosing how to load.
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = webHandlerWebViewClientValue
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(true);
                webView.settings.builtInZoomControls = true;
                webView.settings.mediaPlaybackRequiresUserGesture = false;
                // The file type's ordinal picks the loader: 0 to 4 pass the attachment URL to a
                // hosted document viewer, 5 renders it as an image in inline HTML, and any other
                // value either opens matching links in another activity or loads the URL directly.
                when (attachment.fileType.ordinal) {
                    0, 1, 2, 3, 4 -> webView.loadUrl("https://docs.google.com/viewerng/viewer?url=${attachment.url}")

                    // The URL is HTML-escaped so a character such as a double quote cannot end the
                    // src attribute early.
                    5 -> webView.loadData(
                        "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" + TextUtils.htmlEncode(attachment.url) + "\" class=\"center\"></body></html>",
                        "text/html", "utf-8"
                    )

                    else -> {
                        // Google Forms links are opened outside the web view
                        if (attachment.url.contains("forms.gle")) {
                            // Starts a VIEW intent from the web view's context; nothing new is
                            // loaded, so the web view keeps its current page.
                            webView.context.startActivity(
                                Intent("android.intent.action.VIEW", Uri.parse(attachment.url))
                            )
                        } else {
                            webView.loadUrl(attachment.url)
                        }
                    }
                }
            }
        }
    }

    /**
     * True while any bit is set, including bits flagged during a running pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Maps an observed slot to its dirty bit: 0 (selectedAttachment) sets 1, 1 (previousEnabled)
     * sets 2, 2 (nextEnabled) sets 4. A non-zero dirtyFlag or an unknown index returns false, so
     * no rebind is requested.
     */
    override fun onFieldChange(index: Int, dataChanged: Any?, dirtyFlag: Int): Boolean {
        when (index) {
            0 -> {
                dataChanged as LiveData<*>?
                return onChangeState(dirtyFlag)
            }
            1 -> {
                dataChanged as MutableLiveData<*>?
                return onChangeAttachment(dirtyFlag)
            }
            2 -> {
                dataChanged as MutableLiveData<*>?
                if (dirtyFlag != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0b00100
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 1, so the next pass re-reads the selection and reloads the web view.
     */
    fun onChangeState(dirtyFlag: Int): Boolean {
        if (dirtyFlag != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0b00001

            return true
        }
    }

    /**
     * Sets bit 2, which the next pass reads from previousEnabled.
     */
    fun onChangeAttachment(dirtyFlag: Int): Boolean {
        if (dirtyFlag != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0b00010

            return true
        }
    }

    /**
     * Bit 16 is in every source mask, so a new handler re-reads and re-registers all three
     * LiveData and reloads the web view, but leaves the click listeners as they are.
     */
    override fun setHandler(handler: AttachmentsState?) {
        this.mWebHandler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0b10000
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Setting only 32 is enough because every mask includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * Returns false for every id, so the handler can be set only through setHandler.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * 1: previous attachment, 2: next attachment (ClickDispatcher's variant 2, an R8-merged group
     * out of the build).
     */
    override fun onClick(sourceId: Int, view: View?) {
        // Each branch does nothing when there is no handler or no current selection.
        when (sourceId) {
            1 -> {
                val viewModel = mWebHandler
                if (viewModel != null) {
                    val attachments = viewModel.attachments.value ?: emptyList()
                    val selectedAttachment = viewModel.selectedAttachment
                    val current = selectedAttachment.value
                    if (current != null) {
                        // indexOf gives -1 when the selection is not in the list; a missing list
                        // counts as empty.
                        val index = attachments.indexOf(current)
                        // (PositionChecks.hasPrevious: an index after the first.)
                        if (index > 0) {
                            // With [a, b, c] and b selected, index 1 gives previousIndex 0, so a
                            // is selected and previousEnabled turns false.
                            val previousIndex = index - 1
                            selectedAttachment.value = attachments[previousIndex]
                            if (previousIndex <= 0) {
                                viewModel.previousEnabled.value = false
                            }
                        }
                        // nextEnabled is set to true even when index is 0 or -1 and the selection
                        // did not move.
                        viewModel.nextEnabled.value = true
                    }
                }
            }
            2 -> {
                val viewModel = mWebHandler
                if (viewModel != null) {
                    val attachments = viewModel.attachments.value ?: emptyList()
                    val selectedAttachment = viewModel.selectedAttachment
                    val current = selectedAttachment.value
                    if (current != null) {
                        val index = attachments.indexOf(current)
                        // With [a, b, c], a at 0 moves to b and enables previous; b at 1 moves to
                        // c and disables next since 2 ≥ 2. A selection not in the list (-1) moves
                        // to a, while an empty list gives a bound of -1 and only disables next.
                        if (index < attachments.size - 1) {
                            selectedAttachment.value = attachments[index + 1]
                            // Next is disabled as soon as the new selection is the last item.
                            if (index + 1 >= attachments.size - 1) {
                                viewModel.nextEnabled.value = false
                            }
                            viewModel.previousEnabled.value = true
                        } else {
                            viewModel.nextEnabled.value = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps one view id to slot 5, the progress bar passed to WebPageBinding.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362855, 5)
        }
    }
}
