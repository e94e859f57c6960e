package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.branelor.app.R
import com.branelor.attachments.ui.models.AttachmentUI

/** Opens the attachment viewer (AttachmentViewerFragment) on [attachments], at the one at [index]. */
fun NavController.openAttachmentViewer(attachments: List<AttachmentUI>, index: Int) {
    navigate(R.id.attachmentViewerFragment, bundleOf("attachments" to attachments.toTypedArray(), "index" to index))
}
