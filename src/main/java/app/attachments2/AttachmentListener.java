/*
 * Callback contract for attachment views: implementers receive clicks, download requests, long
 * presses and removals of one attachment, and the selection of an attachment inside a message with
 * a boolean flag.
 */
package app.attachments2;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.chat.ui.models.MessageUI;

public interface AttachmentListener {
    void onAttachmentClicked(AttachmentUI attachment);

    void onAttachmentDownloadRequested(AttachmentUI attachment);

    void onAttachmentLongPressed(AttachmentUI attachment);

    void onAttachmentRemoved(AttachmentUI attachment);

    void onMessageAttachmentSelected(MessageUI message, AttachmentUI attachment, boolean positive);
}
