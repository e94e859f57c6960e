package app.chat.model

/** An attachment of a chat message as the send takes it. */
typealias ResourceDescriptor = com.branelor.chat.provider.domain.models.MessageAttachment
