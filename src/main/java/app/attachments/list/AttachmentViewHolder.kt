/*
 * Row holder for an attachment item. lastText keeps the link text loaded in the background for
 * this row.
 */
package app.attachments.list

import app.bindings.AttachmentItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class AttachmentViewHolder(
    adapter: AttachmentsAdapter, binding: AttachmentItemBinding
) :
    ViewHolder(binding.root) {
    val binding: AttachmentItemBinding
    val adapter: AttachmentsAdapter

    var lastText = ""

    init {
        this.adapter = adapter
        this.binding = binding
    }
}
