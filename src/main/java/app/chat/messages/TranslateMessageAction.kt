/*
 * A message action holding one message id; equality and hashing use only that id, so actions for
 * the same id match.
 */
package app.chat.messages


class TranslateMessageAction(val id: String) : MessageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateMessageAction) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "TranslateMessage(id=${id})"
}
