package app.chat.messages

import events.MessageAction

/**
 * Action carrying raw message text to send.
 */
data class SendMessage(
    val message: String,
) : MessageAction()
