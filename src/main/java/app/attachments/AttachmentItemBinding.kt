package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.ClassworkViewModel
import app.attachments.ui.models.ItemWrapper
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton

/**
 * Binding of a classwork row (layout assignment_list_item): the title, the Google Classroom chip
 * and label, the instructions (expandable) with their toggle, the files and images, the points, the
 * due or turned-in date and the row's button. [item] shows the grade ("18/20") or the points.
 */
class AttachmentItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tvTitle: TextView = root.findViewById<TextView>(R.id.tv_title)!!
    val chipReadOnly: View = root.findViewById<View>(R.id.chip_read_only)!!
    val tvGoogleClassroom: TextView = root.findViewById<TextView>(R.id.tv_google_classroom)!!
    val tvInstructions: ExpandableTextView = root.findViewById<ExpandableTextView>(R.id.tv_instructions)!!
    val toggleLabel: TextView = root.findViewById<TextView>(R.id.toggle_label)!!
    val bCollapse: View = root.findViewById<View>(R.id.b_collapse)!!
    val attachmentsLayout: View = root.findViewById<View>(R.id.attachments_layout)!!
    val attachments: ExpandableAttachmentList = root.findViewById<ExpandableAttachmentList>(R.id.attachments)!!
    val rvImages: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_images)!!
    val ivImage: ImageView = root.findViewById<ImageView>(R.id.iv_image)!!
    val tvMaxPoints: TextView = root.findViewById<TextView>(R.id.tv_max_points)!!
    val ivClock: ImageView = root.findViewById<ImageView>(R.id.iv_clock)!!
    val tvDueDate: TextView = root.findViewById<TextView>(R.id.tv_due_date)!!
    val btnAddScoreLine: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_add_score_line)!!

    /** The list's view model (the rows' buttons navigate through it). */
    val viewModel: ClassworkViewModel? get() = boundViewModel
    private var boundViewModel: ClassworkViewModel? = null

    /** The row's assignment. */
    val item: ItemWrapper? get() = boundItem
    private var boundItem: ItemWrapper? = null

    fun setViewModel(viewModel: ClassworkViewModel?) {
        boundViewModel = viewModel
    }

    /** Binds [item]: the points show its grade out of its points ("18/20") once graded. */
    fun setItem(item: ItemWrapper?) {
        boundItem = item
        tvMaxPoints.text = item?.let {
            if (it.points.isNotEmpty()) root.context.getString(R.string.classwork_grade, it.points, it.maxPoints)
            else root.context.getString(R.string.classwork_points, it.maxPoints)
        }.orEmpty()
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentItemBinding =
            AttachmentItemBinding(inflater.inflate(R.layout.assignment_list_item, parent, attachToParent))
    }
}
