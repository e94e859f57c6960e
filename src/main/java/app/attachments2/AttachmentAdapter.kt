package app.attachments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.AttachmentItemBinding2
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as AttachmentUI
        // Every holder comes from onCreateViewHolder, so this cast holds for all view types.
        val boundHolder = holder as AttachmentViewHolder

        boundHolder.binding.attachment = item
        boundHolder.binding.invalidateAll()
        // Listeners are replaced on each bind so a recycled view reports the item now bound to it.
        boundHolder.binding.container.setOnClickListener(
            AttachmentClickListener(boundHolder.adapter, item, 0)
        )
        boundHolder.binding.actionButton.setOnClickListener(
            AttachmentClickListener(boundHolder.adapter, item, 1)
        )
        // A long press hands the file to the listener (to save it).
        boundHolder.binding.container.setOnLongClickListener {
            listener.onAttachmentLongPressed(item)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AttachmentItemBinding2 = AttachmentItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(adapter = this, binding = binding)
    }

    companion object {
        /** MultiTypeItemCallback's case 10 (an R8-merged group out of the build), in its words. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        }
    }
}
