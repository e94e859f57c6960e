package app.chat

import app.chat.db.entities.MessageEntity
import com.branelor.chat.provider.domain.models.ChatParticipant
import com.branelor.chat.provider.domain.models.ChatThreadData
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO

/**
 * Maps the chat service's answers to what the messages database stores and what the screens use.
 * An answer missing its id is dropped (null); other missing fields become empty or zero.
 */
class ChatMapper {

    fun toThread(dto: ChatThreadDTO): ChatThreadData? = dto.id?.let { id ->
        ChatThreadData(
            id = id,
            participants = dto.participants.orEmpty().map { toParticipant(it) },
            name = dto.name.orEmpty(),
            updatedAt = dto.updatedAt.orEmpty(),
            createdAt = dto.createdAt.orEmpty(),
            isMuted = dto.isMuted == true,
            type = dto.type.orEmpty(),
            unreadCount = dto.unreadCount ?: 0,
            isArchived = dto.isArchived == true,
            lastMessage = dto.lastMessage?.let { toMessage(it) },
            translateMessages = dto.translateMessages == true,
        )
    }

    fun toMessage(dto: MessageDTO): Message = Message(
        id = dto.id.orEmpty(),
        deliveryId = dto.deliveryId.orEmpty(),
        chatThreadId = dto.chatThreadId.orEmpty(),
        createdAt = dto.createdAt.orEmpty(),
        createdBy = toParticipant(dto.createdBy),
        content = dto.content.orEmpty(),
        isFlagged = dto.isFlagged == true,
        messageAttachments = dto.attachments.orEmpty().map {
            MessageAttachment(it.id.orEmpty(), it.fileName.orEmpty(), it.fileName.orEmpty(), it.mimeType.orEmpty(), it.url.orEmpty())
        },
    )

    fun toParticipant(dto: ChatParticipantDTO?): ChatParticipant = ChatParticipant(
        id = dto?.id.orEmpty(),
        userId = dto?.userId.orEmpty(),
        firstName = dto?.firstName.orEmpty(),
        lastName = dto?.lastName.orEmpty(),
        avatarUrl = dto?.avatarUrl.orEmpty(),
        email = dto?.email.orEmpty(),
        participantType = dto?.participantType.orEmpty(),
        lastReadAt = dto?.lastReadAt.orEmpty(),
    )

    /** Stored member [entity] as the message details list it (empty fields when none is stored). */
    fun toParticipant(entity: participants.ParticipantEntity?): models.FlaggedItemListener = models.FlaggedItemListener(
        entity?.participantId.orEmpty(),
        entity?.userId.orEmpty(),
        entity?.firstName.orEmpty(),
        entity?.lastName.orEmpty(),
        entity?.avatarUrl.orEmpty(),
        entity?.type.orEmpty(),
    )

    /** The reads of message [dto] (its `read_by`, each member's `last_read_at`) to store. */
    fun toReadEntities(dto: MessageDTO): List<app.chat.db.entities.MessageReadEntity> = dto.id?.let { id ->
        dto.readBy.orEmpty().mapNotNull { reader ->
            reader.userId?.let { app.chat.db.entities.MessageReadEntity(id, it, DateUtils.toMillis(DateUtils.parseDate(reader.lastReadAt))) }
        }
    }.orEmpty()

    /** The message stored under thread [threadId] when the answer does not name its thread. */
    fun toMessageEntity(dto: MessageDTO, threadId: String): MessageEntity? = dto.id?.let { id ->
        MessageEntity(
            id = id,
            deliveryId = dto.deliveryId.orEmpty(),
            chatThreadId = dto.chatThreadId ?: threadId,
            createdAt = dto.createdAt.orEmpty(),
            senderId = dto.createdBy?.userId.orEmpty(),
            senderFirstName = dto.createdBy?.firstName.orEmpty(),
            senderLastName = dto.createdBy?.lastName.orEmpty(),
            content = dto.content.orEmpty(),
            isFlagged = dto.isFlagged == true,
            // A message the service lists was sent: its row opens its time and options as a sent one does.
            status = 3,
            attachments = toMessage(dto).messageAttachments,
        )
    }

    fun toMessage(entity: MessageEntity): Message = Message(
        id = entity.id,
        deliveryId = entity.deliveryId,
        chatThreadId = entity.chatThreadId,
        createdAt = entity.createdAt,
        createdBy = ChatParticipant(
            userId = entity.senderId,
            firstName = entity.senderFirstName,
            lastName = entity.senderLastName,
        ),
        content = entity.content,
        status = entity.status,
        isFlagged = entity.isFlagged,
        messageAttachments = entity.attachments,
    )

    /** Message [message] as stored, with its send state. */
    fun toMessageEntity(message: Message): MessageEntity = MessageEntity(
        id = message.id,
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        senderId = message.createdBy.userId,
        senderFirstName = message.createdBy.firstName,
        senderLastName = message.createdBy.lastName,
        content = message.content,
        isFlagged = message.isFlagged,
        status = message.status,
        attachments = message.messageAttachments,
    )
}
