/*
 * Handles clicks on a conversation row according to the message's status. Status 3 reveals the
 * time, an optional marker icon and the info button for three seconds. Status 2 opens the
 * failed-message options, and any other status does nothing.
 */
package app.adapters

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.chat.messages.OpenFailedMessageOptions
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageRowClickListener(
    val message: MessageUI,
    val holder: MessageStatusViewHolder,
    val showMarker: Boolean,
    val adapter: MessagesThreadAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (message.status) {
            3 -> {
                if (message.status != 2) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.timeAgo.visibility = View.VISIBLE
                    // The marker icon is shown, and later hidden, only when the listener was built
                    // with showMarker.
                    if (showMarker) {
                        holder.binding.iconFirst.visibility = View.VISIBLE
                    }
                    if (message.status != 1) {
                        holder.binding.bInfo.visibility = View.VISIBLE
                    }
                    // invalidateAll asks the binding to re-evaluate its expressions after the
                    // visibility changes.
                    holder.binding.invalidateAll()
                    // After 3000 ms the hide step undoes the reveal. It hides the time label and
                    // the info button, and it hides the icon only when showMarker is set.
                    holder.adapter.viewModel.viewModelScope.launch {
                        delay(3000)
                        holder.binding.timeAgo.visibility = View.GONE
                        if (showMarker) {
                            holder.binding.iconFirst.visibility = View.GONE
                        }
                        holder.binding.bInfo.visibility = View.GONE
                    }
                }
            }

            2 -> {
                adapter.viewModel.onAction(OpenFailedMessageOptions(message))
            }
        }
    }
}
