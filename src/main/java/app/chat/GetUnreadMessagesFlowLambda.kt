/*
 * Emits the participants who have read a given message. It loads the stored record by the
 * message's deliveryId, keeps reads made after the message's creation time by users other than its
 * sender, and maps each reader's user id to a participant through the DAO.
 */
package app.chat

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector

class GetUnreadMessagesFlowLambda(
    private val chatRepository: ChatRepository,
    private val message: Message
) {
    suspend operator fun invoke(collector: FlowCollector<List<*>>) {
        val messageWithReads = chatRepository.messagesThreadDao.getChatEntityByChatId(message.deliveryId)
        // Readers other than the sender who read after the message time
        val readers = messageWithReads?.reads?.takeIf { it.isNotEmpty() }?.let { reads ->
            reads.filter { read ->
                read.userId != (messageWithReads.sender?.userId ?: "") &&
                    read.readAt > DateUtils.toMillis(DateUtils.parseDate(messageWithReads.message?.createdAt))
            }.map { read ->
                chatRepository.mapper.toParticipant(
                    chatRepository.messagesThreadDao.getParticipantByUserId(read.userId)
                )
            }
        }
        // A missing record or an empty read list gives an empty list, so each call emits exactly
        // one value.
        collector.emit(readers ?: emptyList<Nothing>())
    }
}
