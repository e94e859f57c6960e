package viewer

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Opens a post's attachments. The attachment viewer screen is not in the app yet: the attachment
 * at [index] opens in the app that handles its url (none for an index outside the list).
 */
object FirebaseProvider {
    fun openAttachmentViewer(navController: NavController, attachments: List<AttachmentUI>, index: Int) {
        val attachment = attachments.getOrNull(index) ?: return
        navController.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
