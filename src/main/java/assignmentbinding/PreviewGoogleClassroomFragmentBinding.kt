package assignmentbinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Binding of the Google Classroom preview (layout preview_google_classroom_fragment): the toolbar
 * (the assignment's title), the due line, the instructions and the attachments with their titles,
 * and the Google Classroom button. Its fields are named as PreviewGoogleClassroomFragment reads
 * them.
 */
class PreviewGoogleClassroomFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val topAppBar: MaterialToolbar = root.findViewById(R.id.top_app_bar)!!
    val tvDueDate: TextView = root.findViewById(R.id.tv_due_date)!!
    val tvInstructionsTitle: TextView = root.findViewById(R.id.tv_instructions_title)!!
    val tvInstructions: ExpandableTextView = root.findViewById(R.id.tv_instructions)!!
    val tvAttachmentTitle: TextView = root.findViewById(R.id.tv_attachment_title)!!
    val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachments_list)!!
    val openInGoogleClassRoomButton: MaterialButton = root.findViewById(R.id.open_in_google_class_room_button)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
