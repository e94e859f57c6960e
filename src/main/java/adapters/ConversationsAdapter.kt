package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeAgoBadgeBinding
import app.chat.messages.ReportMessageViewModel
import app.items.AttachmentItemUI
import com.branelor.chat.R

/**
 * The conversations of the list (MessagesListFragment), page by page: each row binds its
 * [AttachmentItemUI] and the list's view model, whose openThread a tap calls; the newest message,
 * its time and the unread count are set here, as the row's binding leaves them.
 */
class ConversationsAdapter(private val viewModel: ReportMessageViewModel) :
    PagingDataAdapter<AttachmentItemUI, ConversationsAdapter.ConversationViewHolder>(DIFF) {

    private var onInitiateClickListener: (() -> Unit)? = null

    /** What starting a new conversation from the list does. */
    fun setOnInitiateClickListener(listener: () -> Unit) {
        onInitiateClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
        ConversationViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.conversation_item_h32chat, parent, false)
        )

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            this.item = item
            this.viewModel = this@ConversationsAdapter.viewModel
            textOne.text = item?.preview
            timeAgo.text = item?.timeAgoDescription
            badge.setBadgeCount(item?.unreadCount ?: 0)
            invalidateAll()
            executePendingBindings()
        }
    }

    /** A conversation's row. */
    class ConversationViewHolder(val binding: TimeAgoBadgeBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentItemUI>() {
            override fun areItemsTheSame(oldItem: AttachmentItemUI, newItem: AttachmentItemUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentItemUI, newItem: AttachmentItemUI) = oldItem == newItem
        }
    }
}
