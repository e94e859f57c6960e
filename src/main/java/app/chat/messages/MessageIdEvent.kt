/*
 * A ThreadEvent carrying one message id, exposed to Java as a field.
 */
package app.chat.messages

class MessageIdEvent(
    @JvmField
    val messageId: String
) : ThreadEvent()
