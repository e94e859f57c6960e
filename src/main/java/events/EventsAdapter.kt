package events

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.home.feed.ValsaLinViewModel
import app.ui.binding.DetailBindingBase
import app.ui.listeners.BaseListAdapter
import feedmodel.EventItem

/** The home screen's events carousel: one card (item_home_event) per event; a tap opens it. */
class EventsAdapter(
    private val viewModel: ValsaLinViewModel,
    private val events: List<EventItem>,
) : BaseListAdapter<EventsAdapter.EventViewHolder>() {

    class EventViewHolder(val binding: DetailBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun itemCount() = events.size

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): EventViewHolder {
        val binding = DetailBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(viewModel)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.binding.item = events[position]
        // The binding has no item setter: a reused card is bound again whole.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
