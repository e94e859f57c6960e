package app.chat.messages

/**
 * Carries the id of a single message as a chat event.
 */
class MessageIdEvent(val messageId: String) : ChatEvent()
