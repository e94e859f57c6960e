/*
 * Waits three seconds, then hides a card's time, broadcast divider and action button again.
 */
package app.adapters

import android.view.View
import kotlinx.coroutines.delay

suspend fun hideMetaViews(holder: MessageActionViewHolder) {
    delay(3000)
    holder.binding.timeAgo.visibility = View.GONE
    holder.binding.broadcastDivider.visibility = View.GONE
    holder.binding.actionButton.visibility = View.GONE
}
