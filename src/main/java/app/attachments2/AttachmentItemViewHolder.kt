/*
 * Holds an inflated thumbnail binding plus the adapter whose listener its taps reach.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentImageBinding

class AttachmentItemViewHolder(
    val adapter: AttachmentItemAdapter,
    val binding: AttachmentImageBinding,
) : RecyclerView.ViewHolder(binding.root)
