/*
 * Binds an article screen to a view model's live data. The error flag sets the text view's
 * visibility, the loading flag sets the container's, and the name string is wrapped in themed HTML
 * and loaded into the web view. Live-data callbacks set bits in dirtyFlags under the instance
 * lock. executeBindings takes and clears those bits, then refreshes only the views whose masks
 * overlap them. The constructor sets the full-refresh bit and requests a rebind, so the first pass
 * updates every view.
 */
package app.ui.web

import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils
import adapters.BindingAdapters
import com.branelor.core.ui.customviews.WaitListProgress
import com.google.android.material.textview.MaterialTextView
import com.branelor.app.R
import strings.IntMath as StringUtils

/**
 * The private constructor takes the view array built by mapBindings and passes slots 9, 8, 6, 3
 * and 2 to the base class.
 */
class ArticleWebBinding private constructor(
    rootView: View,
    flag: Array<Any?>
) : WebDataBindingBase(rootView, flag[9] as AppCompatImageView, flag[8] as RecyclerView, flag[6] as MaterialTextView, flag[3] as WaitListProgress, flag[2] as WebView) {

    /**
     * Bits 1, 2, 4 and 8 mark the error, loading, status-list and name live data as changed, and
     * 32 forces a full refresh. 64 and 128 are set only on the local copy inside executeBindings.
     */
    @JvmField
    var dirtyFlags = -1L

    @JvmField
    val container: LinearLayout

    init {
        (flag[0] as CoordinatorLayout).tag = null
        container = flag[1] as LinearLayout
        container.tag = null
        textView.tag = null
        webView.tag = null
        setRootTag(rootView)
        // Bit 32 is part of every binding mask, so the next pass refreshes all bindings.
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 10, null, viewIndexMap))

    companion object {
        @JvmField
        val viewIndexMap = SparseIntArray().apply {
            put(R.id.root, 4)
            put(R.id.swipe, 5)
            put(R.id.title, 6)
            put(R.id.feedbackImage, 7)
            put(R.id.attach_list, 8)
            put(R.id.article_back, 9)
        }
    }

    /**
     * variableId matches the slot passed to updateLiveDataRegistration: 0 is error, 1 loading, 2
     * status, 3 name. Only fieldId 0 marks a change; any other value returns false and triggers no
     * rebind.
     */
    override fun onFieldChange(variableId: Int, item: Any?, fieldId: Int): Boolean {
        return when (variableId) {
            0 -> onPrimaryFlagChanged(fieldId)
            1 -> onSecondaryFlagChanged(fieldId)
            2 -> onListChanged(fieldId)
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    fun onPrimaryFlagChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onSecondaryFlagChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    fun onListChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * No variables can be set; viewModel is read from the base class.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var j: Long
        // The bits are copied and cleared together, so a change that arrives during binding sets
        // them again for the next pass.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var bool1: Boolean? = null
        var bool2: Boolean? = null
        var str: String? = null
        var z = false
        if ((j and 63L) != 0L) {
            // 49 is 32|16|1, so the error value is re-read on a full refresh or when error
            // changes.
            if ((j and 49L) != 0L) {
                val value = viewModel?.errorValue
                updateLiveDataRegistration(0, value)
                bool2 = value?.value as Boolean?
            }
            if ((j and 50L) != 0L) {
                val value2 = viewModel?.loadingValue
                updateLiveDataRegistration(1, value2)
                bool1 = value2?.value as Boolean?
            }
            // 60 is 32|16|8|4. The name is re-read when the name or the status list changes,
            // because the web view's visibility depends on both.
            val masked = j and 60L
            if (masked != 0L) {
                val liveData = viewModel?.nameValue
                updateLiveDataRegistration(3, liveData)
                str = liveData?.value as String?
                z = !TextUtils.isEmpty(str)
                if (masked != 0L) {
                    // 128 means the name is non-empty and lets the status list be read; 64 records
                    // an empty name.
                    if (z) {
                        j = j or 128L
                    } else {
                        j = j or 64L
                    }
                }
            }
        }
        var z2 = false
        // Example: a name of "" sets 64, so the status list is neither read nor observed and the
        // web view is hidden.
        if ((j and 128L) != 0L) {
            val liveData2 = viewModel?.statusValue
            updateLiveDataRegistration(2, liveData2)
            // A null list gives isEmpty() ?: false = false, negated to true, so a missing list
            // leaves the web view visible.
            val list = liveData2?.value as List<*>?
            z2 = (list?.isEmpty() ?: false).not()
        }
        if ((j and 60L) == 0L || !z) {
            z2 = false
        }
        if ((j and 50L) != 0L) {
            BindingAdapters.setVisible(container, bool1)
        }
        if ((j and 49L) != 0L) {
            BindingAdapters.setVisible(textView, bool2)
        }
        // 56 is 32|16|8, so the HTML is rebuilt only when the name changes, not when the list
        // alone does.
        if ((j and 56L) != 0L) {
            val context = webView.context
            // toHexString of an opaque ARGB colour gives eight digits, and substring(2) drops the
            // alpha byte, e.g. 0xFF6200EE becomes "ff6200ee", then "6200ee".
            val color = Integer.toHexString(ViewUtils.getThemeColor(context, android.R.attr.colorPrimary)).substring(2)
            val html = StringUtils.concat(
                StringBuilder("<html><head><style> a { color: #").append(color)
                    .append(" !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> "),
                str,
                " </body></html>"
            )
            // The page is base64-encoded so loadData does not treat characters such as # and % in
            // the CSS and markup as URL escapes.
            val encoded = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), 1)
            webView.loadData(encoded, "text/html", "base64")
        }
        if ((j and 60L) != 0L) {
            BindingAdapters.setVisible(webView, z2)
        }
    }
}
