package app.chat.outbox

/** The outcome of sending a chat message ([SendMessageJob]). */
interface ErrorEvent

/** The service stored the message. */
object MessageSent : ErrorEvent

/** The message could not be sent; it is stored as failed ([messageId], empty when none was stored). */
class MessageFailed(val messageId: String = "") : ErrorEvent
