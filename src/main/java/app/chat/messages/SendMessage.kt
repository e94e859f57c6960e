/*
 * A MessageAction subtype that holds raw text, not a MessageUI.
 */
package app.chat.messages


data class SendMessage(
    val message: String,
) : MessageAction()
