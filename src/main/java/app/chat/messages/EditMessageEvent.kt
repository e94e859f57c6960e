/*
 * An event carrying a message id and its new content.
 */
package app.chat.messages

class EditMessageEvent(val messageId: String, val content: String) : ThreadEvent()
