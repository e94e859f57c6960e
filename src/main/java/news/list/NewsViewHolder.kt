/*
 * Binds one news item to a list row. It stores the item on the data binding, attaches one
 * debounced click action, loads the author avatar, and shows or hides the cover image. It then
 * flushes the binding so the row is filled before it is drawn.
 */
package news.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import imaging.GetParticipantContinuation
import imaging.ImageTransform
import app.news.BaseNewsItemBinding
import app.ui.controls.DebouncedClickListener
import app.ui.controls.ViewUtils

class NewsViewHolder(private val binding: BaseNewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(news: NewsUI?, action: (NewsUI) -> Unit) {
        binding.news = news

        // One listener serves both the container and the time view, so either view triggers the
        // same debounced action with the current item.
        // Nothing happens for a null item.
        val clickListener = DebouncedClickListener { if (news != null) action(news) }
        binding.container.setOnClickListener(clickListener)
        binding.timeAgoView.setOnClickListener(clickListener)

        // A null item passes null for both the avatar and the author name.
        BindingAdapters.loadAvatar(binding.ivNewsListItemAuthorAvatar, news?.authorAvatar, news?.author)

        // A null item, or a null, empty or blank cover, takes the else branch, since isNullOrBlank
        // is true for all of these.
        if (!news?.coverImage.isNullOrBlank()) {
            binding.badgeView.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(news?.coverImage)
                .transform(ImageTransform(), GetParticipantContinuation(ViewUtils.dpToPx(4)))
                .into(binding.badgeView)
        } else {
            // Clearing cancels any pending Glide load into the badge, so a recycled row cannot
            // later show the previous item's cover.
            Glide.with(binding.root.context).clear(binding.badgeView)
            binding.badgeView.visibility = View.GONE
        }

        // Applies the bound news now rather than on the next frame, so the row matches its item
        // when the list lays it out.
        binding.executePendingBindings()
    }
}
