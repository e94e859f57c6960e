package app.chat.messages

/**
 * Carries the id of a single message as a chat event.
 */
class MessageIdEvent2(val messageId: String) : ThreadEvent()
