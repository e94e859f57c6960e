/*
 * Pages notification items into a RecyclerView. Each row inflates the item layout into a
 * NotificationViewHolder and binds one NotificationItem, with its message shown as text.
 */
package app.notifications.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.notifications.model.NotificationItem
import sytalix.details.SchoolDiffCallback

class NotificationsAdapter(
    diffCallback: DiffUtil.ItemCallback<NotificationItem>
) : PagingDataAdapter<NotificationItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val DIFF_CALLBACK = SchoolDiffCallback<NotificationItem>(3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NotificationViewHolder.
        val notificationViewHolder = holder as NotificationViewHolder
        val notification = getItem(position)
        // getItem returns null for placeholder positions, and such a row is left untouched.
        notification?.let {
            notificationViewHolder.binding.apply {
                this.notification = it
                // Pending bindings run now, before the text is set, so the message assigned next
                // is the value left on screen.
                executePendingBindings()
                tvNotificationText.text = it.message
            }
        }
    }
}
