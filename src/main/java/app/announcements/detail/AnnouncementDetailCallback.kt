/*
 * Handles the detail sheet's callbacks, with the constructor's kind choosing how the single
 * untyped argument is read: kind 0 takes a deletion flag, kind 1 a clicked attachment, and any
 * other kind a translation string. The argument is cast without a check, so a caller must pass the
 * type its kind expects or the cast throws.
 */
package app.announcements.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import navigation.openAttachmentViewer

class AnnouncementDetailCallback(
    private val fragment: AnnouncementDetailFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val isDeleted = p as Boolean
                // A false flag leaves the sheet open and the cancel listener untouched.
                if (isDeleted) {
                    fragment.announcementCancelListener?.clearAnnouncement(true)
                    fragment.dismiss()
                }
            }
            1 -> {
                val attachmentUI = p as AttachmentUI
                fragment.dismiss()
                // The index is looked up in the announcement currently held by the view model. If
                // none is loaded, the list is empty and the index is -1.
                val announcementUI = fragment.viewModel.seenState.value
                val attachments = announcementUI?.attachments ?: emptyList()
                val index = attachments.indexOf(attachmentUI)
                fragment.findNavController().openAttachmentViewer(
                    attachments,
                    index
                )
            }
            else -> {
                val link = p as String
                // Menu items are addressed by position: the first is hidden and the second is
                // shown.
                fragment.binding.toolbar.menu.getItem(0).isVisible = false
                fragment.binding.toolbar.menu.getItem(1).isVisible = true
                fragment.binding.translatedBy.visibility = View.VISIBLE
                fragment.showTranslation(link)
            }
        }
    }
}
