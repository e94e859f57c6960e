/*
 * Each row is inflated from recipient_select_item_h35new and filled in onBindViewHolder. The
 * binding gets the recipient and the shared chat view model as variables, and the row's own logic
 * acts on them. Rows are diffed by RecipientListAdapter's item callback, so changed lists update
 * row by row.
 */
package app.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipientItemBinding2
import app.chat.messages.MessagesViewModel
import base.AttachmentsAdapter
import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI

/**
 * The new message's recipients (the thread screen's new-message mode): rows on [RecipientItemBinding2],
 * whose tap picks the person for [chatViewModel] (up to its maximum).
 */
class RecipientPickerAdapter(private val chatViewModel: MessagesViewModel) :
    AttachmentsAdapter<RecipientUI, RecipientPickerAdapter.Holder>(RecipientListAdapter.itemCallback) {

    class Holder(val binding: RecipientItemBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): Holder =
        Holder(RecipientItemBinding2(LayoutInflater.from(parent.context).inflate(R.layout.recipient_select_item_h35new, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val recipient = getItem(position)
        holder.binding.boundView = recipient
        holder.binding.chatViewModel = chatViewModel
        /**
         * The subtitle takes the recipient's role directly, outside the bound variables.
         */
        holder.binding.subtitleText.setText(recipient.role)
        /**
         * The binding is refreshed in full and run right away rather than on the next frame, so a
         * reused row never shows the previous recipient.
         */
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
