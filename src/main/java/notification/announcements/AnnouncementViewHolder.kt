/*
 * Holds one announcement row's binding, which the adapter fills in on bind, along with a reference
 * to that adapter.
 */
package notification.announcements

import androidx.recyclerview.widget.RecyclerView
import announcementbinding.AnnouncementItemBinding

internal class AnnouncementViewHolder(
    private val adapter: AnnouncementAdapter,
    val binding: AnnouncementItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
