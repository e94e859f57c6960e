/*
 * One click class used by several screens. The id decides how the two untyped constructor values
 * are cast and which action runs, and position is passed through unchanged. Ids 0, 2 and 3 hand an
 * attachment list and the position to an adapter's attachmentClick. Id 1 removes an attachment
 * through an editable adapter's view model. Any other id dismisses a detail bottom sheet and then
 * opens the attachment viewer.
 */
package app.attachments.ui

import android.view.View
import app.attachments.edit.EditableAttachmentsAdapter
import app.attachments.ui.models.ItemWrapper
import navigation.openAttachmentViewer
import streams.ui.AnnouncementUI
import streams.ui.AssignmentUI2 as AssignmentUI
import attachments.AttachmentAdapter as StreamAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.navigation.fragment.findNavController

class AttachmentMenuClickListener(
  private val first: Any,
  private val second: Any,
  private val position: Int,
  private val id: Int
) : View.OnClickListener {
  public override fun onClick(view: View) {
    // A cast throws ClassCastException when first or second does not match the id, so callers must
    // pair them; AttachmentAdapter passes itself, an ItemWrapper and id 0.
    when (id) {
      0 -> {
        val adapter = first as AttachmentAdapter
        val item = second as ItemWrapper
        adapter.attachmentClick.invoke(item.attachments, position)
      }
      1 -> {
        val adapter = first as EditableAttachmentsAdapter
        val attachment = second as AttachmentUI
        adapter.viewModel.removeAttachment(attachment, position)
      }
      2 -> {
        val adapter = first as StreamAdapter
        val announcement = second as AnnouncementUI
        adapter.attachmentClick.invoke(announcement.attachments, position)
      }
      3 -> {
        val adapter = first as StreamAdapter
        val assignment = second as AssignmentUI
        adapter.attachmentClick.invoke(assignment.attachments, position)
      }
      else -> {
        val fragment: BottomSheetDialogFragment = first as AnnouncementDetailFragment
        val announcement = second as AnnouncementUI
        fragment.dismiss()
        fragment.findNavController().openAttachmentViewer(announcement.attachments, position)
      }
    }
  }
}
