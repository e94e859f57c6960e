/*
 * Opens the attachment sheet for one form question and merges what the sheet reports back into
 * that question's cache entry. launch turns the cached AttachmentUI list into Attachment objects
 * for the sheet. The sheet's update callback runs onAttachmentsUpdated, which maps them back,
 * appends the new ones and stores the list under data.position. It then emits a form event for
 * that position.
 */
package app.survey.model

import app.audio.AttachmentMapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class AttachmentsSheetLauncher(
    private val data: AttachmentRequestKey,
    private val fragment: FormV2DetailsFragment
) {
    fun launch() {
        val viewModel = fragment.detailsViewModel
        // A position with no cache entry yields an empty list, so the sheet opens without
        // attachments; the cached url fills both thumbnail and public_url.
        val cacheList = viewModel.attachmentCache.byPosition[data.position] as List<AttachmentUI>? ?: emptyList()
        val attachmentsToPass = cacheList.map { 
            Attachment(
                id = it.id,
                thumbnail = it.url,
                public_url = it.url,
                fileName = it.fileName,
                mime_type = it.mimeType,
                isFlagged = it.isFlagged
            )
        }

        AttachmentMapper.show(
            fragmentManager = fragment.parentFragmentManager,
            attachments = ArrayList(attachmentsToPass),
            authToken = null,
            fileNamePrefix = "forms_attachments",
            onAttachmentsUpdated = { attachments -> onAttachmentsUpdated(attachments) },
            onSubmitClicked = null,
            // The sheet hides its links for a form (hideLinks), so no links come back on closing.
            onCloseClicked = { },
            letterUnderlinePosition = 0,
            initialSelectedPosition = 0,
            maxSize = viewModel.maxAttachmentCount
        )
    }

    /**
     * Copied from app/ui/render/DispatchLambda.kt, case 28: the sheet's
     * files join the question's cached attachments (while fewer than the limit are kept; duplicates
     * skipped), and the question's row is refreshed.
     */
    private fun onAttachmentsUpdated(attachments: List<Attachment>) {
        val viewModel = fragment.detailsViewModel
        val position = data.position
        val combined = ArrayList<AttachmentUI>()
        @Suppress("UNCHECKED_CAST")
        val existing = viewModel.attachmentCache.byPosition[position] as List<AttachmentUI>?
        combined.addAll(existing ?: emptyList())
        val mapped = attachments.map {
            AttachmentUI(it.id, it.fileName, it.public_url, it.mime_type, it.fileSize.toString(), isFlagged = it.isFlagged)
        }
        // The limit is compared once, before the loop. With 2 cached, a limit of 5 and 3 returned
        // files of which 1 is already cached, the result holds 4. With 5 already cached, nothing
        // is added. Duplicates are decided by AttachmentUI equality through contains.
        if (combined.size < viewModel.maxAttachmentCount) {
            for (ui in mapped) {
                if (!combined.contains(ui)) {
                    combined.add(ui)
                }
            }
        }
        // The cache is written before the event is launched, so the emission follows the combined
        // list being stored.
        viewModel.attachmentCache.byPosition[position] = combined
        viewModel.viewModelScope.launch { viewModel.emitFormEvent(position) }
    }
}
