package app.attachments.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.bindings.AttachmentItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import com.branelor.attachments.ui.models.AttachmentType
import util.CollectionUtils
import navigation.openAttachmentViewer

/**
 * Binds attachment rows and owns a coroutine scope on the IO dispatcher whose work is cancelled
 * when detached.
 */
class AttachmentsAdapter : RecyclerView.Adapter<ViewHolder>() {
    var attachments: List<AttachmentUI> = emptyList()
    var onAttachmentClick: Function1<AttachmentUI?, Unit>? = null

    /**
     * Cancelling this job stops all link-title work launched through dispatchers.
     */
    val job = CollectionUtils.createJob()
    val dispatchers = CoroutineScope(Dispatchers.IO + job)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val binding = DataBindingUtil.inflate<AttachmentItemBinding>(inflater, 2131558517, parent, false)
        return AttachmentViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder: AttachmentViewHolder = holder as AttachmentViewHolder
        // position must be inside attachments, and attachments must not be replaced without
        // notifying the adapter.
        val item = attachments[position]
        viewHolder.binding.mAttachment = item
        viewHolder.binding.imageView.contentDescription = item.mimeType
        viewHolder.binding.nameView.contentDescription = item.fileName
        viewHolder.binding.nameView.text = item.fileName
        // Only link attachments with an empty file name get a title filled in from the URL.
        if (item.attachmentType == AttachmentType.LINK && item.fileName.count() == 0) {
            // Google Drive links are skipped
            if (!item.fileName.startsWith("https://drive.google.com")) {
                // Runs off the main thread; the text is only applied if the holder still shows
                // this item.
                viewHolder.adapter.dispatchers.launch {
                    viewHolder.lastText = item.url.orEmpty()
                    // View updates must happen on the main thread.
                    withContext(Dispatchers.Main) {
                        if (viewHolder.binding.mAttachment === item) {
                            viewHolder.binding.nameView.text = viewHolder.lastText
                        }
                    }
                }
            }

        }
        // A new listener is attached on every bind so the captured item and position match the
        // current row.
        // AttachmentClickListener's kind 0 (an R8-merged group out of the build): without a click
        // callback on the adapter, the viewer opens the whole list at this row's position.
        viewHolder.binding.root.setOnClickListener {
            val attachments = viewHolder.adapter.onAttachmentClick
            if (attachments == null) {
                Navigation.findNavController(viewHolder.binding.root).openAttachmentViewer(
                    viewHolder.adapter.attachments,
                    position
                )
            } else {
                attachments.invoke(item)
            }
        }
    }

    /** Shows [list] in place of the rows shown. */
    fun updateList(list: List<AttachmentUI>) {
        attachments = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return attachments.count()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only the running work is cancelled, so reattaching this adapter still loads link titles.
        job.cancelChildren()
    }


}
