/*
 * A MessageAction subtype that holds one MessageUI, with data-class equality.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

data class OpenFailedMessageOptions(
    val message: MessageUI,
) : MessageAction()
