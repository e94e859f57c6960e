package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import app.home.feed.model.DetailItem
import app.ui.binding.DetailBindingBase

/** An event card of the home screen's carousel; a tap opens the event. */
class EventViewHolder(val binding: DetailBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DetailItem) {
        binding.item = item
        // The binding has no item setter: a reused card is bound again whole.
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
