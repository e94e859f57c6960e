/*
 * Converts a stored chat-with-messages record into the MessageUI model that the thread list shows.
 * The record is first turned into a message. Its fields are then copied across: the association
 * subtype is chosen from its type, each attachment is mapped with the message's creation time, and
 * the flag status and resolution type are parsed with unspecified values as defaults.
 */
package app.chat.messages

import app.chat.db.ChatWithMessages
import app.chat.domain.AssociationType
import app.chat.domain.MessageType
import app.chat.flags.MessageFlagStatus
import app.chat.flags.ResolutionType
import app.controls.enumValueOrDefault
import app.utils.orFalse
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI

fun ChatWithMessages.mapToMessageUi(viewModel: ChatViewModel): MessageUI {
    val message = this.toMessage()
    // This setting is read from the view model's selected thread when mapping runs, not from the
    // message. Every item mapped at the same moment gets the same translated value.
    val autoTranslateMessages = viewModel.selectedThread.value?.translateMessages.orFalse()

    // The translation's a field fills contentTranslation and its b field fills
    // languageTranslation. A null messageType becomes MESSAGE_TYPE_DEFAULT.
    return MessageUI(
        id = message.deliveryId,
        messageId = message.id,
        content = message.content,
        contentTranslation = (message.translation.a),
        chatThreadId = message.chatThreadId,
        status = message.status,
        createdAt = message.createdAt,
        recipient = message.createdBy.toRecipientUI(),
        association = when (message.association.c) {
            // Only ASSIGNMENT and PBIS_NOTE associations produce a UI model, both built from the
            // association's a and b values. Any other type leaves association null.
            AssociationType.ASSIGNMENT -> AssociationUI.AssignmentUI(
                message.association.a,
                message.association.b
            )

            AssociationType.PBIS_NOTE -> AssociationUI.PbisNoteUI(
                message.association.a,
                message.association.b
            )

            else -> null
        },
        attachments = message.messageAttachments.map { it.mapToAttachmentUI(message.createdAt) },
        isFlagged = message.isFlagged,
        translated = autoTranslateMessages,
        flagDetails = FlagDetailsUI(
            status = enumValueOrDefault(
                MessageFlagStatus::class,
                message.flagDetails.status,
                MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED
            ),
            flagId = message.flagDetails.messageFlagId,
            reportedBy = ReporterUI(
                firstName = message.flagDetails.reportedBy.firstName,
                friendlyId = message.flagDetails.reportedBy.friendlyId,
                id = message.flagDetails.reportedBy.id,
                lastName = message.flagDetails.reportedBy.lastName,
                userId = message.flagDetails.reportedBy.userId
            ),
            resolvedAt = message.flagDetails.resolvedAt,
            resolutionType = enumValueOrDefault(
                ResolutionType::class,
                message.flagDetails.resolutionType,
                ResolutionType.RESOLUTION_TYPE_UNSPECIFIED
            )
        ),
        messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
        markAsRead = message.markAsRead,
        visibility = message.visibility,
        languageTranslation = message.translation.b
    )
}
