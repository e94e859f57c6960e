package app.chat.flags

/**
 * The state of a message's flag (a report of the message), named as the chat service sends it.
 */
enum class MessageFlagStatus {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
    MESSAGE_FLAG_STATUS_UNRESOLVED,
    MESSAGE_FLAG_STATUS_RESOLVED
}
