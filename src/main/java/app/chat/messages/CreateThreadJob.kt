package app.chat.messages

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import com.branelor.attachments.ui.models.AttachmentUI
import extensions.orZero
import app.chat.outbox.CreateMessageJob
import app.chat.outbox.MessageFailed

/**
 * Sends the text with the pending attachments to the selected thread, records analytics and then
 * clears the pending media.
 */
class CreateThreadJob (private val viewModel : MessagesViewModel,
                       private val threadId: String
) {

    suspend fun run() {
        // Attachments are gathered in the same order as in SendMessageJob, so both report the same
        // count.
        val attachments = mutableListOf<AttachmentUI>().apply {
            addAll(viewModel.selectedAttachmentsLiveData.value.orEmpty())
            addAll(viewModel.attachmentListLiveData.value.orEmpty())
        }.map { attachment ->
            viewModel.mapper.toMessageAttachment(attachment)
        }

        val dataDogParams = DataDogSentMessageParams(
            classId = viewModel.classRepository.classState.value.data.id,
            threadId = viewModel.selectedThread.value?.id.orEmpty(),
            messageType = "MESSAGE_TYPE_DEFAULT"
        )

        val amplitudeParams = AmplitudeSentMessageParams(
            roomId = viewModel.classRepository.classState.value.data.organizationId,
            threadId = viewModel.selectedThread.value?.id.orEmpty(),
            participants = viewModel.selectedThread.value?.totalParticipants.orZero().toString(),
            totalAttachments = attachments.size,
            buildingId = viewModel.classRepository.classState.value.data.buildingId,
            uiSource = viewModel.currentChatId
        )

        viewModel.analytics.trackMessageSent(dataDogParams, amplitudeParams)

        // The text (threadId) goes to the selected thread with the attachments, and the others get a push.
        val result = viewModel.sendMessageUseCase.CreateMessageJob(
            chatTopicId = viewModel.selectedThread.value?.id.orEmpty(),
            messageText = threadId,
            attachmentsData = attachments,
            attachmentPreview = null,
            sendPushNotification = true
        )

        // Failure goes through onError.
        if (result is MessageFailed) {
            viewModel.onError()
        }

        // The pending recording, attachments and media are cleared whatever the result, so a
        // failed send also discards them.
        viewModel.recordingFileLiveData.value = null
        viewModel.attachmentListLiveData.value = emptyList()
        viewModel.selectedAttachmentsLiveData.value = emptyList()
    }
}
