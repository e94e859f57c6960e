/*
 * Holds an image row's binding and its adapter; AttachmentAdapter binds this holder and handles
 * its taps.
 */
package app.chat.attachments

import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentActionsBinding

class ImageViewHolder (
    internal val adapter: AttachmentAdapter,
    internal val binding: AttachmentActionsBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val DEFAULT_INDEX = 0
    }
}
