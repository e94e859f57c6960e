package app.assignment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.work.WorkInfo
import app.state.ClassInfoState
import app.ui.controls.ViewUtils.hideKeyboard
import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.app.R
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.submit.assignment.formattedCreateDate
import com.branelor.submit.assignment.formattedDueDate
import com.branelor.submit.assignment.instructions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import navigation.openAttachmentViewer

/**
 * The view screen's observers (ViewAssignmentFragment), by [kind]:
 * - 0: processing (a value hides the keyboard)
 * - 1: the retry worker's state of a message to the teacher
 * - 2: the teacher's thread could not be had, or a message could not be sent (a dialog)
 * - 3: the attachment to open in the viewer (-1: none)
 * - 4: loading (the progress indicator)
 * - 5: the screen's title
 * - 6: a message to the teacher was sent (a snackbar; the card's send button is enabled again)
 * - 7: the assignment, its submission and grade
 * - else: a status message (a snackbar)
 * The submit screen's SubmitAssignmentLambda does the same for its views.
 */
class ViewAssignmentObserver<T>(
    private val fragment: ViewAssignmentFragment,
    private val kind: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        val binding = fragment.binding
        val viewModel = fragment.submissionViewModel
        when (kind) {
            0 -> if (value != null) hideKeyboard(binding.root)
            1 -> {
                val workInfo = value as WorkInfo
                if (workInfo.state == WorkInfo.State.FAILED) {
                    viewModel.showDialog()
                }
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    viewModel.viewModelScope.launch { viewModel.resetSubmissionCollector() }
                }
            }
            2 -> if ((value as ClassInfoState<*>).getContentIfNotHandled() == true) {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.message_teacher_failed_h36sub)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            3 -> {
                val index = value as Int?
                if (index != null && index != -1) {
                    Navigation.findNavController(binding.root)
                        .openAttachmentViewer(viewModel.assignment.value?.attachments.orEmpty(), index)
                    viewModel.selectedAttachmentIndex.value = -1
                }
            }
            4 -> binding.progress.visibility = if (value == true) View.VISIBLE else View.GONE
            5 -> {
                val title = value as String?
                binding.root.announceForAccessibility(title)
                binding.tbViewAssignment.title = title
            }
            6 -> if ((value as ClassInfoState<*>?)?.getContentIfNotHandled() == true) {
                showSnackbar(
                    binding.root,
                    fragment.getString(R.string.message_sent_to_teacher_h36sub, viewModel.assignment.value?.teacher?.fullName),
                    false,
                    12,
                )
                binding.sendMessageView.viewBinding.btnSend.isEnabled = true
            }
            7 -> showAssignment(value as AssignmentUI)
            else -> showSnackbar(binding.root, value as Int, true, 12)
        }
    }

    private fun showAssignment(assignment: AssignmentUI) {
        val submission = assignment.submission
        with(fragment.binding) {
            tvTeacherName.text = assignment.teacher.fullName
            tvCreateDate.text = assignment.formattedCreateDate
            tvTitle.text = assignment.title
            tvDueDate.text = assignment.formattedDueDate
            etlAttachments.visibility = if (assignment.instructions.isNotEmpty()) View.VISIBLE else View.GONE
            etlAttachments.setExpandableText(assignment.instructions)
            attachmentsList.showAttachments(assignment.attachments)
            // The expand button shows only where the list has more than its first attachment.
            participantSelector.visibility = if (assignment.attachments.size > 1) View.VISIBLE else View.GONE
            tvTurnedIn.text = if (submission.turnedInAt.isEmpty()) "" else
                String.format(submission.turnedInAtFormat, submission.turnedInDate, submission.turnedInTime)
            // The grade out of the assignment's points, once there is one.
            tvGrade.text = if (submission.grade.isEmpty()) "" else
                fragment.getString(R.string.classwork_grade, submission.grade, assignment.points)
            tvSubmission.text = submission.content.content
            submissionAttachments.showAttachments(submission.content.attachments)
            // The history is of a submission: none, no history.
            tvSendViewMessage.visibility = if (submission.id.isNotEmpty()) View.VISIBLE else View.GONE
            sendMessageView.setTeacherHint(assignment.teacher.fullName)
        }
    }
}
