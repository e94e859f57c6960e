/*
 * Asks the form adapter to rebind the row at data.position. The payload is that position's cached
 * attachments wrapped in ItemsWithLabel with an empty label, or null when no cache entry exists.
 */
package app.survey.model

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.attachments.ui.models.AttachmentUI
import items.ItemsWithLabel

class FormAdapterUpdater(
    private val data: ApplyRoomsEmptyState,
    private val fragment: FormV2DetailsFragment
) {
    fun update() {
        fragment.individualFormAdapter.notifyItemChanged(
            data.position, 
            @Suppress("UNCHECKED_CAST")
            (fragment.detailsViewModel.attachmentCache.byPosition[data.position] as List<AttachmentUI>?)?.let { ItemsWithLabel(it, "") }
        )
    }
}
