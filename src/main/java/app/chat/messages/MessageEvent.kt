/*
 * An event carrying a single message's UI model.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

class MessageEvent(val message: MessageUI) : ThreadEvent()
