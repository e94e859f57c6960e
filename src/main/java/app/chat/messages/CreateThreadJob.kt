package app.chat.messages

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import com.branelor.attachments.ui.models.AttachmentUI
import extensions.orZero
import usecases.CreateThreadStatus

/**
 * Creates a thread with the pending attachments, records analytics and then clears the pending
 * media.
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
            classId = viewModel.classRepository.state.value.data.classId,
            threadId = viewModel.selectedThread.value?.id.orEmpty(),
            messageType = "MESSAGE_TYPE_DEFAULT"
        )

        val amplitudeParams = AmplitudeSentMessageParams(
            districtId = viewModel.classRepository.state.value.data.userEmail,
            classId = viewModel.selectedThread.value?.id.orEmpty(),
            userId = viewModel.selectedThread.value?.totalParticipants.orZero().toString(),
            numberOfAttachments = attachments.size,
            chatName = viewModel.classRepository.state.value.data.buildingId,
            messageFormat = viewModel.currentChatId
        )

        viewModel.analytics.track(dataDogParams, amplitudeParams)

        // The selected thread's id is sent as the announcement body and threadId as the audience.
        val result = viewModel.attachmentsRepository.createThread(
            announcementBody = viewModel.selectedThread.value?.id.orEmpty(),
            audienceId = threadId,
            mediaAttachments = attachments,
            textMessageGuid = null,
            isChat = true
        )

        // Failure goes through onError; an existing thread is reported as a distinct error
        // instead.
        if (result is CreateThreadStatus.Failure) {
            viewModel.onError()
        } else if (result == CreateThreadStatus.Existing) {
            viewModel.errorLiveData.value = ThreadError.ExistingThread
        }

        // The pending recordings, attachments and media are cleared whatever the result, so a
        // failed create also discards them.
        viewModel.recordingFileLiveData.value = emptyList()
        viewModel.attachmentsMutableLiveData.value = emptyList()
        viewModel.pendingMediaLiveData.value = null
    }
}
