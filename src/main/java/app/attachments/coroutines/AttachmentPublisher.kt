package app.attachments.coroutines

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/** [AttachmentPickerViewModel.attachmentPublisher]: a flow of created attachments (the service's answer with its mapped attachment), each handed on by [publish]. */
class AttachmentPublisher : MutableSharedFlow<Pair<CreateAttachmentResponse, Attachment>> by MutableSharedFlow() {
    suspend fun publish(created: Pair<CreateAttachmentResponse, Attachment>) = emit(created)
}
