/*
 * Holds one message row's view binding, with a reference back to the adapter that created it.
 */
package messages

import androidx.recyclerview.widget.RecyclerView
import app.work.scheduling.ItemMessageBinding

class MessageViewHolder(
    val adapter: MessagesAdapter,
    val binding: ItemMessageBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object{
        const val DEFAULT_POSITION =  0
    }
}
