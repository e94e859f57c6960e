package app.survey.model

import actions.SheetCallbackLambda
import app.audio.AttachmentMapper
import app.ui.render.DispatchLambda
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class AttachmentsSheetLauncher(
    private val data: AttachmentRequestKey,
    private val fragment: FormV2DetailsFragment
) {
    fun launch() {
        val viewModel = fragment.detailsViewModel
        // A position with no cached attachments opens the sheet with an empty list rather than
        // failing.
        val cacheList = viewModel.attachmentCache.byPosition[data.position] as List<AttachmentUI>? ?: emptyList()
        val attachmentsToPass = cacheList.map { 
            Attachment(
                attachmentId = it.id,
                thumbnailUrl = it.url,
                url = it.url,
                fileName = it.fileName,
                mimeType = it.mimeType,
                isFlagged = it.isFlagged
            )
        }

        // Both callbacks capture the fragment and the request key, so updates and closing act on
        // the same position.
        AttachmentMapper.show(
            fragmentManager = fragment.parentFragmentManager,
            attachments = ArrayList(attachmentsToPass),
            authToken = null,
            fileNamePrefix = "forms_attachments",
            onAttachmentsUpdated = DispatchLambda(28, fragment, data),
            onSubmitClicked = null,
            onCloseClicked = SheetCallbackLambda(12, fragment, data),
            letterUnderlinePosition = 0,
            initialSelectedPosition = 0,
            maxSize = viewModel.maxAttachmentCount
        )
    }
}
