/*
 * Wraps a message as a MessageAction whose equality, hash and text form depend only on that
 * message, so two actions for equal messages are equal.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

class FlagMessageAction(val message: MessageUI) : MessageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagMessageAction) return false

        return message == other.message
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "FlagMessage(message=$message)"
    }
}
