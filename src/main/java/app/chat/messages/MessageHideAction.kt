/*
 * Thread event carrying the message the user chose to hide.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

class MessageHideAction(val message: MessageUI) : ThreadEvent()
