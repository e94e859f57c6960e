/*
 * Holds one row's FeedItemBinding so the adapter can set its item.
 */
package app.notifications.settings

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FeedItemBinding

class TimezoneViewHolder(
    val binding: FeedItemBinding,
) : RecyclerView.ViewHolder(binding.root)
