/*
 * Shows paged announcements in a list and handles taps on them. onCreateViewHolder inflates each
 * row with the adapter's NotificationCenterViewModel attached. onBindViewHolder fills in the
 * author, time, attachment count, unread badge, class, wards and HTML content from the item at
 * that position. A tap writes the item's wards and id into the binding's view model, records the
 * row position and marks the item seen. Marking it seen changes the paged item in place and
 * triggers a rebind, which hides its badge.
 */
package notification.announcements

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import announcementbinding.AnnouncementItemBinding
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import extensions.isPositive
import html.htmlToSpanned
import app.notification.binding.NotificationCenterViewModel
import uicore.loadAvatar
import sytalix.details.SchoolDiffCallback

internal class AnnouncementAdapter(val viewModel: NotificationCenterViewModel) :
    PagingDataAdapter<AnnouncementItemUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = SchoolDiffCallback<AnnouncementItemUI>(8)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AnnouncementViewHolder
        val item = getItem(position)
        // getItem returns null for a position that is not loaded, and then the row's views are not
        // changed.
        if (item != null) {
            val binding = vh.binding
            binding.ivAvatar.loadAvatar(item.author.avatarUrl, item.author.fullName)
            binding.ivAvatar.contentDescription = item.author.fullName
            binding.authorView.text = item.author.fullName
            binding.authorView.contentDescription = item.author.fullName
            binding.timeAgoView.text = item.publishedAt
            binding.timeAgoView.contentDescription = item.publishedAt
            binding.attachmentCountView.visibility =
                if (item.attachmentCount.isPositive()) View.VISIBLE else View.GONE
            // The attachment count serves as both the plural selector and the format argument.
            binding.attachmentCountView.text = binding.attachmentCountView.resources.getQuantityString(
                2131886080,
                item.attachmentCount,
                item.attachmentCount
            )
            // The badge shows only until the item is marked seen by a tap.
            binding.tvBadge.visibility = if (item.seen) View.GONE else View.VISIBLE
            val wardCount = item.wards.size
            val context = vh.itemView.context
            val classTitleText = context.getString(2132017377, item.className)
            binding.classNameView.text = classTitleText
            // The ward text is cleared first, so an item with no wards does not keep a recycled
            // row's earlier ward name.
            binding.wardNameView.text = ""
            item.wards.firstOrNull()?.let {
                val wardNameText = context.getString(2132017381, it.firstName)
                binding.wardNameView.text = wardNameText
            }
            // The chip shows only with two or more wards and counts the wards after the first:
            // with 3 wards its text is "2".
            binding.wardChip.visibility = if (item.wards.size > 1) View.VISIBLE else View.GONE
            binding.wardChip.text = binding.wardChip.resources.getString(
                2132017817,
                (wardCount - 1).toString()
            )
            // API 24 and later use the htmlToSpanned extension; older releases use the deprecated
            // one-argument Html.fromHtml.
            val contentHtml: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                item.content.htmlToSpanned()
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(item.content)
            }
            binding.contentView.text = contentHtml
            // A new listener is created on each bind so that it captures the current item and
            // holder.
            // MultiActionClickListener's case 9 (that merged class is not built).
            binding.root.setOnClickListener {
                // Each ward becomes its first and last name joined by a space, and the wards are
                // joined with commas and no spaces.
                val wardNames = item.wards.joinToString(",", transform = WardNameFormatter)
                // Takes the first ward's userId, or an empty string when there is no ward or no
                // id.
                val wardId = item.wards.firstOrNull()?.userId.orEmpty()
                // binding.viewModel is set in onCreateViewHolder, and the safe call skips the
                // writes if it is null. filter and searchText are assigned before searchQuery
                // takes the item id.
                binding.viewModel?.apply {
                    filter = wardNames
                    searchText = wardId
                }
                binding.viewModel?.searchQuery?.value = item.id

                // The position is read again at tap time because the row may have moved since
                // bind; NO_POSITION means the holder is no longer tied to an item.
                val position: Int = vh.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                viewModel.itemPosition = position
                val announcementItemUI = getItem(position)
                if (announcementItemUI != null) {
                    // seen is changed on the paged object itself. notifyItemChanged then rebinds
                    // the row through onBindViewHolder, whose seen check now hides the badge.
                    announcementItemUI.seen = true
                    notifyItemChanged(position, announcementItemUI)
                }
            }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each row's binding gets the adapter's own view model, which the click handler reads back
        // through binding.viewModel.
        val binding = AnnouncementItemBinding.inflate(inflater, parent, false).apply {
            viewModel = this@AnnouncementAdapter.viewModel
        }
        return AnnouncementViewHolder(this, binding)
    }
}
