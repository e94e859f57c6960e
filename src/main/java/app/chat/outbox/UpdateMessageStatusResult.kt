package app.chat.outbox

/** The outcome of sending a message again ([UpdateMessageStatus]). */
sealed class UpdateMessageStatusResult

/** The service stored the message; it is stored as sent. */
object MessageUpdated : UpdateMessageStatusResult()

/** The message could not be sent; it is stored as failed. */
class MessageNotSent : UpdateMessageStatusResult()
