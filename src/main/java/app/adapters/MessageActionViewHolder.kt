package app.adapters

import app.attachments.coroutines.TaggedClickListener
import app.binding.ItemCardBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Every card click is routed through a tagged listener with tag 3, bound to this holder and
 * adapter.
 */
class MessageActionViewHolder(val adapter: MessagesThreadAdapter, val binding: ItemCardBinding) : ViewHolder(binding.root) {
    init {
        binding.card.setOnClickListener(TaggedClickListener(3, adapter, this))
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
