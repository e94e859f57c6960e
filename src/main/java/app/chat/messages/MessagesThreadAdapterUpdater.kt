/*
 * Hands a page snapshot to the fragment's adapter; submitData suspends while that data stays
 * current.
 */
package app.chat.messages

import androidx.paging.PagingData
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.MessagesThreadFragment

suspend fun updateMessagesThreadAdapter(fragment: MessagesThreadFragment, items: PagingData<MessageUI>) {
    val adapter = fragment.messagesThreadAdapter
    adapter.submitData(items)
}
