/*
 * Shows attachment rows in a RecyclerView and turns taps on them into calls on the given
 * AttachmentListener. Each bind sets the row's data-binding variable and attaches new listeners
 * that capture the bound item, so a recycled row reports only the item it now shows.
 */
package app.attachments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.binding.AttachmentItemBinding2
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as AttachmentUI
        val boundHolder = holder as AttachmentViewHolder

        boundHolder.binding.attachment = item
        // Marks every binding expression dirty so the new attachment is drawn on the next frame.
        boundHolder.binding.invalidateAll()
        boundHolder.binding.container.setOnClickListener(
            AttachmentClickListener(boundHolder.adapter, item, 0)
        )
        boundHolder.binding.actionButton.setOnClickListener(
            AttachmentClickListener(boundHolder.adapter, item, 1)
        )
        // A long press hands the file to the listener (to save it).
        boundHolder.binding.container.setOnLongClickListener {
            listener.onAttachmentLongPressed(item)
            // Returning true consumes the long press, so the container's tap listener does not
            // fire as well.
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
        val DIFF_CALLBACK = MultiTypeItemCallback<AttachmentUI>(10)
    }
}
