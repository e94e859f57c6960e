/*
 * Hand-written ViewDataBinding for one teacher row: inflate builds the view from the teacher_item
 * layout and the private constructor looks up the name TextView in it. It observes no fields and
 * takes no variables, so callers write nameText's text themselves.
 */
package app.ui.web

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.teachers.Teacher
import com.branelor.app.R

/** Binding of one teacher of the class info list (layout teacher_item): the teacher's name. */
class TeacherItemBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The !! throws if the inflated layout has no name_text view.
     */
    val nameText: TextView = root.findViewById<TextView>(R.id.name_text)!!
    var teacher: Teacher? = null

    /**
     * Empty, so assigning teacher changes nothing on screen.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeacherItemBinding =
            TeacherItemBinding(inflater.inflate(R.layout.teacher_item, parent, attachToParent))
    }
}
