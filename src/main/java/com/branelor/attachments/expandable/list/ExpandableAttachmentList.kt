/*
 * Lists attachments, cut to the first one while a text line counts the rest. showAttachments
 * stores the full list, sets hasMany and resets to the cut view; toggleExpanded then swaps the
 * adapter between the first entry and the whole stored list, showing the text only while cut.
 * Toggling only changes the list once showAttachments has stored a list with more than one entry.
 */
package com.branelor.attachments.expandable.list

import app.bindings.RecyclerTextBinding
import app.attachments.list.AttachmentsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.branelor.attachments.R
import com.branelor.attachments.ui.models.AttachmentUI as Attachment

class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so its views become children of this layout.
     */
    private val binding = RecyclerTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = AttachmentsAdapter()

    /**
     * The full list; the adapter may hold only its first entry.
     */
    private var attachments: List<Attachment> = emptyList()

    // While true, only the first attachment is listed and the "more" text is shown.
    private var expanded = true
    /**
     * Set by showAttachments from a non-empty list; an empty list leaves its last value.
     */
    private var hasMany = true
    private val collapsible = !hasMany

    init {
        binding.recyclerView.adapter = adapter
    }

    /** The list is cut to its first attachment (it has more). */
    val mIsCollapsed: Boolean get() = expanded && hasMany

    /** No attachment is listed. */
    val mAllCollapsed: Boolean get() = !binding.recyclerView.isVisible

    fun setAttachmentClick(click: (Attachment) -> Unit) {
        // Null items from the adapter are dropped before reaching click.
        adapter.onAttachmentClick = { it?.let(click) }
    }

    fun showAttachments(list: List<Attachment>) {
        if (list.isNotEmpty()) {
            this.attachments = list
            hasMany = list.size > 1
            binding.textView.text =
                context.getString(R.string.attachment_many, this.attachments.size - 1)
            binding.textView.isVisible = hasMany
            // A multi-item list starts showing only its first entry, matching expanded = true.
            expanded = true
            adapter.updateList(if (hasMany) this.attachments.subList(0, 1) else this.attachments)
            binding.recyclerView.isVisible = true
        } else {
            // An empty list only hides the recycler; the stored list and the text line are left as
            // they were.
            binding.recyclerView.isVisible = false
        }
    }

    companion object {
        // Switches between showing only the first attachment and showing all of them.
        @JvmStatic
        fun toggleExpanded(attachmentList: ExpandableAttachmentList) {
            if (attachmentList.hasMany &&
                attachmentList.attachments.isNotEmpty()
            ) {
                // With 3 attachments just shown, one toggle lists all 3 and hides the text; the
                // next returns to the first alone with the text.
                attachmentList.expanded = !attachmentList.expanded
                attachmentList.binding.textView.isVisible = attachmentList.expanded
                attachmentList.adapter.updateList(
                    if (attachmentList.expanded &&
                        attachmentList.hasMany &&
                        attachmentList.attachments.isNotEmpty()
                    ) {
                        attachmentList.attachments.subList(0, 1)
                    } else {
                        attachmentList.attachments
                    }
                )
            } else {
                attachmentList.binding.textView.isVisible = false
            }
        }
    }
}
