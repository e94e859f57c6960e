/*
 * Saves a message locally with status 1 and records sent-message analytics, counting the pending
 * attachments. It then hands the message to the resend use case on the IO dispatcher and calls
 * onError when that returns MessageNotSent. Pending attachments are not cleared here.
 */
package app.chat.messages

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import extensions.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.outbox.MessageNotSent

class SendMessageJob(
    private val viewModel: MessagesViewModel,
    private val messageUI: MessageUI
) {

    suspend fun run() {
        // The copy with status 1 is what gets saved and sent; messageUI itself keeps its own
        // status.
        val message = viewModel.mapper.toMessage(messageUI.copy(status = 1))
        // The message is saved before the send, so it stays stored even if sending fails.
        viewModel.messagesThreadRepository.saveMessage(message)

        // Selected attachments come first, then the attachment list. An attachment in both lists
        // is kept twice and counted twice.
        val attachments = mutableListOf<AttachmentUI>().apply {
            addAll(viewModel.selectedAttachmentsLiveData.value.orEmpty())
            addAll(viewModel.attachmentListLiveData.value.orEmpty())
        }.map { attachment ->
            viewModel.mapper.toMessageAttachment(attachment)
        }

        val dataDogParams = DataDogSentMessageParams(
            classId = viewModel.classRepository.classState.value.data.id,
            threadId = viewModel.selectedThread.value?.id.orEmpty(),
            messageType = messageUI.messageType.name
        )

        // threadId is the part of chatThreadId before the first colon, e.g. "abc:def" gives "abc";
        // an id with no colon is used whole.
        val amplitudeParams = AmplitudeSentMessageParams(
            roomId = viewModel.classRepository.classState.value.data.organizationId,
            threadId = message.chatThreadId.split(":").first(),
            participants = viewModel.selectedThread.value?.totalParticipants?.orZero().toString(),
            totalAttachments = attachments.size.orZero(),
            buildingId = viewModel.classRepository.classState.value.data.buildingId,
            uiSource = viewModel.currentChatId
        )

        viewModel.analytics.trackMessageSent(dataDogParams, amplitudeParams)

        // flagMessage is called with sending = true off the main thread, and the job then resumes
        // on its caller's context to report the result.
        val result = withContext(Dispatchers.IO) {
            viewModel.resendMessageUseCase.flagMessage(message, sending = true)
        }

        if (result is MessageNotSent) {
            viewModel.onError()
        }
    }
}
