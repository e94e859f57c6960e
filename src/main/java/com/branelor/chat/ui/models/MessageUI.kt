package com.branelor.chat.ui.models

import android.os.Parcelable
import app.chat.domain.MessageType
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * A chat message as the thread screen shows it. [status] is the delivery state (1 while sending);
 * [id] is the message's own id and [deliveryId] the client-side id it was sent under.
 */
@Parcelize
data class MessageUI(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val content: String = "",
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    var contentTranslation: String = "",
    val translationLanguage: String = "",
    var isTranslated: Boolean = false,
    val associationUI: AssociationUI? = null,
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val isVisible: Boolean = true
) : Parcelable {

    /** The text shown: the translation once the message is translated, else its own. */
    val body: String
        get() = if (isTranslated) contentTranslation else content
}
