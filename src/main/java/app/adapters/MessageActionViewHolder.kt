/*
 * Binds a message card and reacts to clicks by briefly expanding the card's metadata with an
 * animated layout change. The collapse is scheduled through hideMetaViews.
 */
package app.adapters

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.binding.ItemCardBinding
import app.chat.domain.MessageType
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch

/**
 * Every card click reveals the message's time and options (TaggedClickListener's case 3, copied),
 * bound to this holder and adapter.
 */
class MessageActionViewHolder(val adapter: MessagesThreadAdapter, val binding: ItemCardBinding) : ViewHolder(binding.root) {
    init {
        binding.card.setOnClickListener {
            // The message is looked up at the holder's current adapter position when the click
            // happens. If there is no item at that position, the click is ignored.
            val message = adapter.peek(absoluteAdapterPosition) as MessageUI?
            if (message != null) {
                val binding = binding
                // The card only expands while the time label is hidden and the status is not 2, so
                // clicks during the three-second window change nothing.
                if (binding.timeAgo.visibility != View.VISIBLE && message.status != 2) {
                    // ChangeBounds animates the card growing as the hidden views become visible.
                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                    binding.timeAgo.visibility = View.VISIBLE
                    // The divider is shown only for broadcast messages.
                    binding.broadcastDivider.visibility =
                        if (message.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE else View.GONE
                    binding.actionButton.visibility = View.VISIBLE
                    binding.executePendingBindings()
                    // The collapse is launched in the view model's scope, so it is cancelled if
                    // that scope ends before the delay runs out.
                    adapter.viewModel.viewModelScope.launch { hideMetaViews(this@MessageActionViewHolder) }
                }
            }
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
