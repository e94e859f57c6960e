package app.forms3.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.forms3.ActionFormsV2ListToFormV2DetailsFragment
import app.forms3.FormsListViewModel
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.models.FormV2UI

/**
 * Binding of one form of the forms v2 list (layout form_v2_item_v2list): the name and the
 * description of [formV2]; a tap on the row opens the form through [viewModel].
 */
class FormFragmentBase(root: View) : ViewDataBinding(null, root, 0) {
    val tvFormV2Name: TextView = root.findViewById<TextView>(R.id.tv_form_v2_name)!!
    val tvFormV2Description: TextView = root.findViewById<TextView>(R.id.tv_form_v2_description)!!

    var formV2: FormV2UI? = null
        set(value) {
            field = value
            tvFormV2Name.text = value?.name
            tvFormV2Description.text = value?.description
            tvFormV2Description.isVisible = !value?.description.isNullOrEmpty()
        }

    var viewModel: FormsListViewModel? = null

    init {
        root.setOnClickListener { onFormClick() }
    }

    /**
     * Copied from app/ui/actions/ClickDispatcher.kt, case 10, with its
     * FormItemBindingImpl's form and navigator as [formV2] and [viewModel], and its
     * ActionFormsListToFormDetails as ActionFormsV2ListToFormV2DetailsFragment (whose form may not be
     * null: a row without one opens nothing).
     */
    private fun onFormClick() {
        val form = formV2
        val navigator = viewModel
        if (navigator != null && form != null) {
            navigator.navigate(ActionFormsV2ListToFormV2DetailsFragment(form, true))
        }
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormFragmentBase =
            FormFragmentBase(inflater.inflate(R.layout.form_v2_item_v2list, parent, attachToParent))
    }
}
