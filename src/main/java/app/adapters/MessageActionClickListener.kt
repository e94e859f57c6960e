/*
 * Routes a click on a message action by the integer code it was built with. Code 1 opens
 * assignment submission and 2 resends the message. Code 0, or any other value, falls back to the
 * adapter's ordinary message click.
 */
package app.adapters

import android.view.View
import app.chat.messages.SubmitAssignmentAction
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI

class MessageActionClickListener(
    val adapter: MessagesThreadAdapter,
    val message: MessageUI,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // Code 1 casts the message's association to AssignmentUI, so it expects an
                // assignment message.
                adapter.viewModel.navigate(
                    SubmitAssignmentAction(
                        (message.associationUI as AssociationUI.AssignmentUI).id,
                    ),
                )
            }

            2 -> {
                adapter.viewModel.resendMessage(message)
            }

            0 -> {
                adapter.onMessageClick(message)
            }

            else -> {
                adapter.onMessageClick(message)
            }
        }
    }
}
