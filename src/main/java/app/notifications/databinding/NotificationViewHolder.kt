/*
 * Wraps an inflated notification item binding and uses its root as the row view.
 */
package app.notifications.databinding

import androidx.recyclerview.widget.RecyclerView

class NotificationViewHolder(
    val binding: ItemNotificationBinding
) : RecyclerView.ViewHolder(binding.root)
