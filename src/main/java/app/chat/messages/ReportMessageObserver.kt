/*
 * Observes the report screen's values and reacts on the fragment, with kind fixed at construction
 * choosing the behaviour. Kind 0 relabels the submit button between remove and report, and kind 1
 * handles one-off view events. Any other kind enables or disables the submit button. Values of the
 * wrong type fail their casts.
 */
package app.chat.messages

import com.branelor.chat.R
import app.binding.FormBinding
import app.ui.controls.ViewUtils
import com.branelor.chat.ui.ReportMessageFragment
import kotlin.jvm.internal.Lambda

class ReportMessageObserver(
    private val fragment: ReportMessageFragment,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kind 1 is the only path to handleEvent, so updateView's else branch runs only for kinds
        // other than 0 and 1.
        when (kind) {
            0 -> updateView(value as Boolean)
            1 -> handleEvent(value as ViewEvent)
            else -> updateView(value as Boolean)
        }
    }

    private fun updateView(submit: Boolean) {
        when (kind) {
            0 -> {
                if (submit) (fragment.binding as FormBinding).submitButton.text = fragment.getString(R.string.remove)
                else (fragment.binding as FormBinding).submitButton.text = fragment.getString(R.string.report)
            }
            else -> (fragment.binding as FormBinding).submitButton.isEnabled = submit
        }
    }

    private fun handleEvent(event: ViewEvent) {
        if (event is ReportSubmittedEvent) {
            // A submitted report returns to the thread with reportSuccess true, carrying the
            // screen's thread and header flag and leaving the ids and source null.
            fragment.viewModel.navigate(
                ReportMessageToThreadAction(
                    thread = fragment.args.thread,
                    reportSuccess = true,
                    threadId = null,
                    classId = null,
                    wardId = null,
                    showNotificationCenterHeader = fragment.args.showNotificationCenterHeader,
                    uiSource = null
                )
            )
        } else if (event == BooleanStateFlow) {
            // A BooleanStateFlow event shows the remove_failed snackbar; every other event is
            // ignored.
            ViewUtils.showSnackbar(
                (fragment.binding as FormBinding).root,
                fragment.getString(R.string.remove_failed),
                true,
                12
            )
        }
    }
}
