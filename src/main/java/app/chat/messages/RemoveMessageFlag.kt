/*
 * A MessageAction subtype that holds one MessageUI, with data-class equality.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

data class RemoveMessageFlag(
    val message: MessageUI,
) : MessageAction()
