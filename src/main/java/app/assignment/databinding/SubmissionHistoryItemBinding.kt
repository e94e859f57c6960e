/*
 * Looks up each of the entry's views once, when the binding is built, so the history adapter can
 * set them directly. The data-binding hooks are all no-ops, so nothing is bound through variables
 * and there is never pending work to run.
 */
package app.assignment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView

/**
 * Binding of a submission history entry (layout submission_history_item): the status icon and
 * text, the late badge, the grade, the time, the label, the description and the files.
 */
class SubmissionHistoryItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup is forced non-null, so a layout without one of these ids fails at construction
     * with a NullPointerException, not later at bind time.
     */
    val statusIcon: ImageView = root.findViewById<ImageView>(R.id.status_icon)!!
    val statusText: TextView = root.findViewById<TextView>(R.id.status_text)!!
    val lateBadge: TextView = root.findViewById<TextView>(R.id.late_badge)!!
    val gradeText: TextView = root.findViewById<TextView>(R.id.grade_text)!!
    val titleView: TextView = root.findViewById<TextView>(R.id.title_view)!!
    val infoView: TextView = root.findViewById<TextView>(R.id.info_view)!!
    val descriptionView: ExpandableTextView = root.findViewById<ExpandableTextView>(R.id.description_view)!!
    val attachmentsView: ExpandableAttachmentList = root.findViewById<ExpandableAttachmentList>(R.id.attachments_view)!!

    /**
     * There are no variables or observed fields, so nothing is ever pending and setVariable
     * rejects every id by returning false.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmissionHistoryItemBinding =
            SubmissionHistoryItemBinding(inflater.inflate(R.layout.submission_history_item, parent, attachToParent))
    }
}
