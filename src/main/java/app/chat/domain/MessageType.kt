package app.chat.domain

/**
 * The type of a chat message, named as the chat service sends it.
 */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST,
    MESSAGE_TYPE_SEPARATOR
}
