package assignmentbinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.assignment.AssignmentViewModel
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.internal.CheckableImageButton

/**
 * Binding of the submit-assignment screen (layout submit_assignment_fragment): the toolbar, the
 * assignment card (teacher, dates, title, status chip, instructions, the file-required note, the
 * teacher's attachments with their expand button), the student's submission card (response,
 * attachments, the add-attachment button, the processing icon), the buttons and the question card
 * to the teacher. Its fields are named as the screen's helpers read them.
 */
class SubmitAssignmentFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)!!
    val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)!!
    val tvTeacherName: TextView = root.findViewById(R.id.tv_teacher_name)!!
    val tvCreateDate: TextView = root.findViewById(R.id.tv_create_date)!!
    val tvTitle: TextView = root.findViewById(R.id.tv_title)!!
    val tvDueDate: TextView = root.findViewById(R.id.tv_due_date)!!
    val bOptions: Chip = root.findViewById(R.id.b_options)!!
    val tvInstructions: ExpandableTextView = root.findViewById(R.id.tv_instructions)!!
    val ivFileRequired: ImageView = root.findViewById(R.id.iv_file_required)!!
    val tvFileRequired: TextView = root.findViewById(R.id.tv_file_required)!!
    val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachments_list)!!
    val attachmentsButton: CheckableImageButton = root.findViewById(R.id.attachments_button)!!
    val cvYourSubmission: MaterialCardView = root.findViewById(R.id.cv_your_submission)!!
    val etMessage: EditText = root.findViewById(R.id.et_message)!!
    val attachmentsView: RecyclerView = root.findViewById(R.id.attachments_view)!!
    val bAddAttachment: MaterialButton = root.findViewById(R.id.b_add_attachment)!!
    val imageView: ImageView = root.findViewById(R.id.imageView)!!
    val llButtons: LinearLayout = root.findViewById(R.id.ll_buttons)!!
    val bCancel: MaterialButton = root.findViewById(R.id.b_cancel)!!
    val bCreate: MaterialButton = root.findViewById(R.id.b_create)!!
    val teacherInfo: HaveQuestionView = root.findViewById(R.id.teacher_info)!!

    /** The screen's view model, which its helpers read through the binding. */
    var viewModel: AssignmentViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
