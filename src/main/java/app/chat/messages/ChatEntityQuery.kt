/*
 * Marks a stored thread read: clears its unread flag and count and saves it back, doing nothing
 * when none is found.
 */
package app.chat.messages

class ChatEntityQuery(private val viewModel: ReportMessageViewModel,private val threadId: String) {
    suspend operator fun invoke() {
        val chatEntity = viewModel.repository.chatDao.getChat(threadId)
        chatEntity?.let {
            it.unreadMessages = false
            it.unreadMessagesCount = 0
            viewModel.repository.chatDao.insertChat(it)
        }
    }
}
