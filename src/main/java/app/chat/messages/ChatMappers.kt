/*
 * Converts chat data between the provider's domain models and the UI models of the chat screens,
 * in both directions. ChatMappers gives view models one object to hold. Its toMessageUI and
 * conversation-row map build their results inline, and its other members hand off to the top-level
 * functions. Roles travel as Int values: participantTypeToRole turns a type string into a role,
 * and toMessage turns the role back, so those two tables must stay in step. Attachments are mapped
 * per message, and each one takes its message's creation time on the way to the UI.
 */
package app.chat.messages

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.provider.domain.models.ChatParticipant
import com.branelor.chat.provider.domain.models.ChatThreadData
import com.branelor.chat.provider.domain.models.MessageTranslation
import com.branelor.chat.ui.models.ParticipantUI
import chatutil.toTypeCode
import app.items.AttachmentItemUI

/**
 * The chat's mapper as the view models take it (`ThreadUiMapper` is its other name): the row of
 * the conversation list to its thread; the functions of this file map the rest.
 */
class ChatMappers {
    /** The thread of conversation row [item]: its id, name and unread count; the thread screen loads the rest by id. */
    fun map(item: AttachmentItemUI): ThreadUI =
        ThreadUI(item.id, emptyList(), name = item.title.orEmpty(), unreadCount = item.unreadCount)

    /** Message [message] as the thread screen shows it: its sender, text, send state and attachments. */
    fun toMessageUI(message: Message): MessageUI = MessageUI(
        id = message.id,
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        createdBy = toRecipientUI(message.createdBy),
        messageAttachments = message.messageAttachments.map { toMessageAttachmentUI(it, message.createdAt) },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
    )

    /**
     * The call is package-qualified so it reaches the top-level function. Unqualified, it would
     * resolve to this member and recurse without end. The same holds for toMessage, toThreadUI and
     * toRecipientUI.
     */
    fun toMessageAttachment(attachment: AttachmentUI): MessageAttachment = app.chat.messages.toMessageAttachment(attachment)

    /** Message [message] of the thread screen to send or store. */
    fun toMessage(message: MessageUI): Message = app.chat.messages.toMessage(message)

    fun toThreadUI(chatThread: ChatThreadData): ThreadUI = app.chat.messages.toThreadUI(chatThread)
    /** Thread [thread] as the screens show it. */
    fun map(thread: ChatThreadData): ThreadUI = toThreadUI(thread)

    /** Member [participant] as a recipient row. */
    fun toRecipientUI(participant: ChatParticipant): RecipientUI = app.chat.messages.toRecipientUI(participant)
}

/**
 * Builds the full ThreadUI, whereas the conversation-row map sets only id, name and unread count.
 */
fun toThreadUI(chatThread: ChatThreadData): ThreadUI {
    // Each participant's type string becomes an Int role through participantTypeToRole.
    // ParticipantUI takes its arguments by position, with lastReadAt between firstName and
    // lastName.
    val participants = chatThread.participants.map { participant ->
        ParticipantUI(
            participantTypeToRole(participant.participantType),
            participant.id,
            participant.firstName,
            participant.lastReadAt,
            participant.lastName,
            participant.avatarUrl
        )
    }
    return ThreadUI(
        chatThread.id,
        participants,
        name = chatThread.name,
        updatedAt = chatThread.updatedAt,
        createdAt = chatThread.createdAt,
        isMuted = chatThread.isMuted,
        type = toTypeCode(chatThread.type),
        unreadCount = chatThread.unreadCount,
        isArchived = chatThread.isArchived,
        translateMessages = chatThread.translateMessages
    )
}

/**
 * createdAt is not passed here, so AttachmentUI's default applies, unlike in
 * toMessageAttachmentUI.
 */
fun toAttachmentUI(attachment: Attachment): AttachmentUI {
    return AttachmentUI(
        attachment.id,
        attachment.fileName,
        attachment.public_url,
        attachment.mime_type,
        isFlagged = attachment.isFlagged,
        thumbnail = attachment.thumbnail
    )
}

fun toAttachment(attachment: AttachmentUI): Attachment {
    return Attachment(
        attachment.id,
        attachment.url,
        attachment.url,
        attachment.fileName,
        attachment.mimeType,
        isFlagged = attachment.isFlagged
    )
}

/**
 * toMessageUI passes the message's creation time, so all attachments of one message carry the same
 * createdAt.
 */
fun toMessageAttachmentUI(attachment: MessageAttachment, createdAt: String): AttachmentUI {
    return AttachmentUI(
        attachment.id,
        attachment.fileName,
        attachment.url,
        attachment.mimeType,
        createdAt = createdAt,
        isFlagged = attachment.isFlagged,
        thumbnail = attachment.thumbnail
    )
}

/**
 * Rebuilds flag details and translation, which toMessageUI never passes into MessageUI. A round
 * trip therefore yields MessageUI's defaults for them.
 */
fun toMessage(message: MessageUI): Message {
    val createdBy = message.createdBy
    // role values are string resource ids
    val participantType = when (createdBy.role) {
        2132018121 -> "PARTICIPANT_TYPE_STAFF"
        2132017618 -> "PARTICIPANT_TYPE_GUARDIAN"
        else -> "PARTICIPANT_TYPE_STUDENT"
    }
    val sender = ChatParticipant(
        userId = createdBy.userId,
        firstName = createdBy.firstName,
        lastName = createdBy.lastName,
        avatarUrl = createdBy.avatarUrl,
        email = createdBy.email,
        participantType = participantType,
        wards = createdBy.wards
    )
    val attachments = message.messageAttachments.map { toMessageAttachment(it) }
    // Reporter and FlagDetails are built by position from flagDetails, with status and resolution
    // type kept as their name strings.
    val reporter = Reporter(
        message.flagDetails.reportedBy.id,
        message.flagDetails.reportedBy.firstName,
        message.flagDetails.reportedBy.friendlyId,
        message.flagDetails.reportedBy.lastName,
        message.flagDetails.reportedBy.userId
    )
    val details = FlagDetails(
        reporter,
        message.flagDetails.status.name,
        message.flagDetails.messageFlagId,
        message.flagDetails.resolvedAt,
        message.flagDetails.resolutionType.name
    )
    // The translated text and its language travel together in one MessageTranslation.
    val translation = MessageTranslation(message.contentTranslation, message.translationLanguage)
    return Message(
        message.id,
        message.deliveryId,
        message.chatThreadId,
        message.createdAt,
        sender,
        messageAttachments = attachments,
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = details,
        translation = translation
    )
}

// Maps a participant type to the string resource id of its role
fun participantTypeToRole(participantType: String): Int {
    // Both spellings of staff share one role, and every other string, unknown ones included, gets
    // the default. Example: 'staff' gives 2132018121, which toMessage writes back as
    // 'PARTICIPANT_TYPE_STAFF'.
    return when (participantType) {
        "staff", "PARTICIPANT_TYPE_STAFF" -> 2132018121
        "PARTICIPANT_TYPE_GUARDIAN" -> 2132017618
        else -> 2132018131
    }
}

/**
 * role is the Int from participantTypeToRole, which toMessage maps back.
 */
fun toRecipientUI(participant: ChatParticipant): RecipientUI {
    return RecipientUI(
        participant.userId,
        participant.firstName,
        participant.lastName,
        participant.avatarUrl,
        participant.email,
        participantTypeToRole(participant.participantType),
        participant.wards
    )
}

/**
 * Called by toMessage once per attachment. The UI model's createdAt and thumbnail are not passed
 * on.
 */
fun toMessageAttachment(attachment: AttachmentUI): MessageAttachment {
    return MessageAttachment(
        attachment.id,
        attachment.fileName,
        attachment.fileName,
        attachment.mimeType,
        attachment.url,
        attachment.isFlagged
    )
}
