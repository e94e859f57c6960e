/*
 * Pages event items into expandable rows. Each bind sets the row's event and view model, shows the
 * add-to-calendar button only when both times exist, and wires a click that toggles the row and
 * scrolls the list.
 */
package app.calendar.events

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.auth.continuation.AthleticsPagingAdapter
import com.branelor.media.events.R
import eventdata.EventItem

class EventsAdapter(
    private val viewModel: CalendarEventsViewModel,
    private val recyclerView: RecyclerView
) : AthleticsPagingAdapter<EventItem, EventViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // A null item leaves the holder unbound and without a click listener.
        getItem(position)?.let { item ->
            holder.binding.event = item
            holder.binding.viewModel = viewModel
            // Adding to the calendar needs both a begin and an end time
            holder.binding.bAddToCalendar.visibility = if (item.beginTime != 0L && item.endTime != 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.itemView.setOnClickListener {
                recyclerView.updatePadding(bottom = holder.binding.labelsLayout.height)
                holder.binding.contentGroup.isActivated = !holder.binding.contentGroup.isActivated

                // Expanding scrolls to the row above the item. For example, an item at snapshot
                // index 5 scrolls to position 4 at offset 0, while collapsing scrolls to index 5
                // itself.
                val scrollPos = snapshot().indexOf(item) - if (holder.binding.contentGroup.isActivated) {
                    1
                } else {
                    0
                }

                (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    scrollPos,
                    0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return EventViewHolder(inflater.inflate(R.layout.event_item, parent, false))
    }

    companion object {

        /**
         * All adapter instances share this one item diff callback.
         */
        val diffCallback = MultiTypeItemCallback<EventItem>(24)
    }
}
