package classinfobinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of the class info screen (layout fragment_class_info): the toolbar (the title), the
 * class card (name, code), the translation attribution, the teachers list and the progress shown
 * while the screen waits for them.
 */
class FragmentClassInfoBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val tvClassName: TextView = root.findViewById<TextView>(R.id.tv_class_name)!!
    val tvClassCode: TextView = root.findViewById<TextView>(R.id.tv_class_code)!!
    val ivTranslatedByGoogle: ImageView = root.findViewById<ImageView>(R.id.iv_translated_by_google)!!
    val rvTeachers: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_teachers)!!
    val progress: ProgressBar = root.findViewById<ProgressBar>(R.id.progress)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
