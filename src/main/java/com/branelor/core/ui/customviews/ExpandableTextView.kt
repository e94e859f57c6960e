package com.branelor.core.ui.customviews

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners2.ExpandableTextLinkSpan

/**
 * A text view that shows the first [collapsedLines] lines of a long text and the whole text once
 * expanded ([toggle]); links in the text open through the app.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Lines shown while collapsed. */
    private val collapsedLines = 3

    /** True while the whole text is shown. */
    var expanded = false
        private set

    /** Same as [expanded]: the "show more" part is showing. */
    val showingMore: Boolean
        get() = expanded

    private var collapsible = true
    private var onOverflow: ((Boolean) -> Unit)? = null

    /**
     * Shows [text] (null: empty). With [linkify], web and mail addresses become links; a
     * [collapsible] text starts collapsed unless [startExpanded]. [onOverflow] is told after layout
     * whether the text is longer than the collapsed lines (so that a "show more" control is needed).
     */
    @JvmOverloads
    fun setExpandableText(
        text: String?,
        linkify: Boolean = true,
        collapsible: Boolean = true,
        startExpanded: Boolean = false,
        onOverflow: ((Boolean) -> Unit)? = null
    ) {
        this.collapsible = collapsible
        this.onOverflow = onOverflow
        expanded = startExpanded || !collapsible
        val content = SpannableString(text ?: "")
        if (linkify && Linkify.addLinks(content, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)) {
            // Each link opens through ExpandableTextLinkSpan (Google Docs apps or the in-app browser).
            for (span in content.getSpans(0, content.length, URLSpan::class.java)) {
                val start = content.getSpanStart(span)
                val end = content.getSpanEnd(span)
                content.removeSpan(span)
                content.setSpan(ExpandableTextLinkSpan(this, span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
        setText(content, BufferType.SPANNABLE)
        applyLines()
        post { this.onOverflow?.invoke(isLongerThanCollapsed()) }
    }

    /** Expands a collapsed text or collapses an expanded one. */
    fun toggle() {
        if (!collapsible) return
        expanded = !expanded
        applyLines()
    }

    /** Shows the whole text in a dialog with an OK button. */
    fun showDescriptionDialog() {
        AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun applyLines() {
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
    }

    private fun isLongerThanCollapsed(): Boolean {
        val layout = layout ?: return false
        return layout.lineCount > collapsedLines ||
            (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
    }

}
