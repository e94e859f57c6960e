/*
 * Shows attachment thumbnails in a RecyclerView. A tap on the thumbnail opens the attachment, and
 * a tap on the surrounding container asks the listener to remove it. The codes 0 and 1 passed to
 * AttachmentItemClickListener pick between these two calls. Each holder keeps the adapter so the
 * click listener can reach its AttachmentListener.
 */
package app.attachments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.binding.AttachmentImageBinding
import app.ui.controls.ViewUtils
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentItemAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as AttachmentUI
        val boundHolder = holder as AttachmentItemViewHolder

        // Gives the thumbnail bounds from the top-left corner down to ITEM_HEIGHT pixels before
        // binding; the parent's next layout pass replaces these bounds.
        boundHolder.binding.thumbnail.layout(0, 0, 0, ITEM_HEIGHT)
        boundHolder.binding.attachment = item
        boundHolder.binding.thumbnail.setOnClickListener(
            AttachmentItemClickListener(boundHolder.adapter, item, 0)
        )
        boundHolder.binding.container.setOnClickListener(
            AttachmentItemClickListener(boundHolder.adapter, item, 1)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AttachmentImageBinding = AttachmentImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentItemViewHolder(adapter = this, binding = binding)
    }

    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback<AttachmentUI>(11)

        val ITEM_HEIGHT = ViewUtils.dpToPx(122)
    }
}
