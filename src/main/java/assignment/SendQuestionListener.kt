package assignment

import androidx.fragment.app.Fragment
import controls.SendMessageClickListener

/**
 * The question card's send listener of an assignment screen: [kind] 0 the submit screen
 * (SubmitAssignmentFragment), any other the view screen; HaveQuestionView.onSendClick sends the
 * text through that screen's view model.
 */
class SendQuestionListener(val fragment: Fragment, val kind: Int) : SendMessageClickListener
