package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

/** The chat thread screen's navigation actions. */
object MessagesThreadFragmentDirections {
    /** To the report screen for [item] ([thread] is where it goes back to). */
    fun actionReportedMessageInThread(item: MessageUI, thread: ThreadUI?, showNotificationCenterHeader: Boolean) =
        ReportMessageAction(item, thread, showNotificationCenterHeader)
}
