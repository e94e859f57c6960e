package assignmentbinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.assignment.AssignmentViewModel
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.CheckableImageButton

/**
 * Binding of the view-assignment screen (layout view_assignment_fragment; ViewAssignmentFragment
 * names it FragmentViewAssignmentBinding): the toolbar, the assignment (teacher, posted and due
 * dates, title, instructions, the teacher's attachments with their expand button), the submission
 * (when it was turned in, its grade, its text and files), the history button, the question card to
 * the teacher and the loading indicator. Its fields are named as the screen and its helpers read
 * them.
 */
class ViewAssignmentFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tbViewAssignment: MaterialToolbar = root.findViewById(R.id.tb_view_assignment)!!
    val tvTeacherName: TextView = root.findViewById(R.id.tv_teacher_name)!!
    val tvCreateDate: TextView = root.findViewById(R.id.tv_create_date)!!
    val tvTitle: TextView = root.findViewById(R.id.tv_title)!!
    val tvDueDate: TextView = root.findViewById(R.id.tv_due_date)!!
    val etlAttachments: ExpandableTextView = root.findViewById(R.id.etl_attachments)!!
    val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachments_list)!!
    val participantSelector: CheckableImageButton = root.findViewById(R.id.participant_selector)!!
    val tvTurnedIn: TextView = root.findViewById(R.id.tv_turned_in)!!
    val tvGrade: TextView = root.findViewById(R.id.tv_grade)!!
    val tvSubmission: TextView = root.findViewById(R.id.tv_submission)!!
    val submissionAttachments: ExpandableAttachmentList = root.findViewById(R.id.submission_attachments)!!
    val tvSendViewMessage: MaterialButton = root.findViewById(R.id.tv_send_view_message)!!
    val sendMessageView: HaveQuestionView = root.findViewById(R.id.send_message_view)!!
    val progress: ProgressBar = root.findViewById(R.id.progress)!!

    /** The screen's view model, which its helpers read through the binding. */
    var viewModel: AssignmentViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
