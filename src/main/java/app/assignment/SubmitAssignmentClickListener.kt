/*
 * Handles clicks on the submit-assignment screen, choosing the action by the integer id fixed at
 * construction. Ids 0 and 1 both toggle the attachment list together with its button. Id 2
 * submits, 4 validates, and 3 and 5 both mark changes. Any other id opens the attachments sheet.
 * Every branch works through the fragment's binding or view model.
 */
package app.assignment

import android.view.View
import app.audio.AttachmentMapper
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.ui.models.AttachmentType
import com.branelor.submit.assignment.SubmitAssignmentFragment

class SubmitAssignmentClickListener(
    private val fragment: SubmitAssignmentFragment,
    private val id: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is never read, so each button needs its own listener instance built
        // with its own id.
        when (id) {
            0 -> {
                fragment.apply {
                    // The list and the button toggle in the same step, which keeps the button's
                    // state in step with whether the list is expanded.
                    ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
                    binding.attachmentsButton.toggle()
                }
            }
            1 -> {
                fragment.apply {
                    ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
                    binding.attachmentsButton.toggle()
                }
            }
            2 -> {
                fragment.apply {
                    // Submitting and validating are left entirely to the view model; the listener
                    // makes no checks of its own first.
                    viewModel.submitAssignment()
                }
            }
            3 -> {
                fragment.apply {
                    viewModel.updateHasChanges()
                }
            }
            4 -> {
                fragment.apply {
                    viewModel.validateSubmission()
                }
            }
            5 -> {
                fragment.apply {
                    viewModel.updateHasChanges()
                }
            }
            else -> {
                // The attachments value is read once per type, so a null value gives empty lists
                // for both and the sheet still opens. Attachments of any other type appear in
                // neither list. Both callbacks call updateHasChanges after their update, so the
                // change state reflects the new attachments.
                fragment.apply {
                    // Opens the attachments sheet with the current files and links split apart
                    AttachmentMapper.showAttachments(
                        manager = parentFragmentManager, attachments = ArrayList(viewModel.attachments.value
                            ?.filter { it.attachmentType == AttachmentType.FILE }
                            ?.map { viewModel.attachmentMapper.toAttachment(it) }
                            ?: emptyList()),
                        links = ArrayList(viewModel.attachments.value
                            ?.filter { it.attachmentType == AttachmentType.LINK }
                            ?.map { viewModel.attachmentMapper.toLink(it) }
                            ?: emptyList()),
                        source = "assignments",
                        // The sheet hands back all its files, then all its links: they replace the
                        // draft's.
                        confirmButtonCallback = {
                            viewModel.updateFiles(it)
                            viewModel.updateHasChanges()
                        },
                        onDismissCallback = {
                            viewModel.updateLinks(it)
                            viewModel.updateHasChanges()
                        }
                    )
                }
            }
        }
    }
}
