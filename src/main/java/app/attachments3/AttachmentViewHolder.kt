/*
 * Holds one row's binding plus the adapter that created it, for use while binding.
 */
package app.attachments3

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.IconHeaderBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: IconHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
