/*
 * Retries one stored message from a worker. It reports the message's status, clears its flag and
 * saves it, then waits up to 6000 ms for the repository's flow to emit a message with the same id
 * and saves a message built from that emission. The first match returns success. Any exception
 * inside the try, including the timeout, saves the message with status 2 and returns failure.
 */
package app.worker.continuations

import androidx.work.ListenableWorker.Result
import com.branelor.chat.provider.domain.models.Message
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import logging.Logger

suspend fun retryMessage(worker: AssignmentMessageThreadWorker): Result {
    // A missing message_id becomes an empty string. The load below runs outside the try, so an
    // exception from it is not caught here.
    val messageId = worker.inputData.getString("message_id").orEmpty()
    val message: Message = worker.messageThreadRepository.loadChatThread(messageId)
    return try {
        worker.messageThreadRepository.onMessageStatus(message)
        worker.messageThreadRepository.updateMessageFlagged(message, false)
        worker.messageThreadRepository.saveMessage(message)
        // Wait until the repository flow emits this message again, then store a fresh copy of it
        withTimeout(6_000) {
            worker.messageThreadRepository.lastMessageReadFlow
                .distinctUntilChanged()
                .filter { it.id == message.id }
                .onEach { serverSaidDone ->
                    worker.messageThreadRepository.onMessageStatus(serverSaidDone)
                    worker.messageThreadRepository.saveMessage(
                        Message(
                            id = serverSaidDone.id,
                            deliveryId = serverSaidDone.deliveryId,
                            chatThreadId = serverSaidDone.chatThreadId,
                            createdAt = serverSaidDone.createdAt,
                            createdBy = serverSaidDone.createdBy,
                            messageAttachments = serverSaidDone.messageAttachments,
                            content = serverSaidDone.content,
                            status = serverSaidDone.status
                        )
                    )
                }
                .map { Result.Success() }
                .first()
        }
    } catch (e: Exception) {
        // A timeout also lands here, because withTimeout throws a CancellationException subclass,
        // which is an Exception.
        Logger.error(e.message)
        worker.messageThreadRepository.onMessageStatus(message.copy(status = 2))
        worker.messageThreadRepository.saveMessage(message.copy(status = 2))
        Result.Failure()
    }
}
