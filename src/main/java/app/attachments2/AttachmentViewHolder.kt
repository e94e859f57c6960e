/*
 * Holds an inflated attachment row binding plus the adapter whose listener its taps reach.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentItemBinding2

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding2,
) : RecyclerView.ViewHolder(binding.root)
