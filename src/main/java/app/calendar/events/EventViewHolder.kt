/*
 * Holds one event row view and the event item binding bound to it.
 */
package app.calendar.events

import android.view.View
import app.databinding.EventItemBinding
import app.ui.listeners.ViewHolder

class EventViewHolder(
    parent: View
) : ViewHolder(parent) {

    val binding: EventItemBinding = EventItemBinding.bind(parent)
}
