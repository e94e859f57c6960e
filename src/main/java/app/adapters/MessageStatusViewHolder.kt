/*
 * Holds a conversation row's binding together with the adapter that click listeners use to reach
 * the view model.
 */
package app.adapters

import app.binding.ConversationItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class MessageStatusViewHolder(val adapter: MessagesThreadAdapter, val binding: ConversationItemBinding) : ViewHolder(binding.root) {
    companion object {
        const val TYPE_DEFAULT = 0
    }
}
