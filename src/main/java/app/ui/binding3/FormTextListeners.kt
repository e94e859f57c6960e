package app.ui.binding3

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import forms.ButtonFormModel
import forms.CounterInputModel
import forms.EditFormState
import forms.InputFormState
import forms.SearchModel

/**
 * The typed text of a v2 form's question row, kept in its question: [kind] 1 the date-and-time
 * question's time field (FormFieldBinding), 2 the e-mail question (CounterInputBinding), 3 the
 * e-signature's name (ButtonFormBinding). A row with no question yet keeps nothing.
 */
class OnTextChangedImpl(private val kind: Int, private val binding: Any) : TextViewBindingAdapter.OnTextChanged {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString().orEmpty()
        when (kind) {
            1 -> ((binding as FormFieldBinding).mItem as EditFormState?)?.time = text
            2 -> (binding as CounterInputBinding).mViewModel?.text = text
            else -> (binding as ButtonFormBinding).mViewModel?.answerText = text
        }
    }
}

/**
 * The text question's field (InputFormBindingImpl, [kind] 5): the keyboard's action keeps the
 * field's text as the question's answer; the action is left to the keyboard as well.
 */
class ViewActionListener(private val kind: Int, private val binding: InputFormBindingImpl) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        (binding.inputState as InputFormState?)?.text = view.text?.toString().orEmpty()
        return false
    }
}

/**
 * The date question's field (TextFieldBinding, [kind] 0): a new text clears the field's error; the
 * picked day itself is kept by the picker's callback.
 */
class FieldTextChangeListener(private val kind: Int, private val binding: TextFieldBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.emailLayout.error = null
    }
}

/**
 * The phone question's field (TextFieldBinding2): copies the edited text back into the bound
 * question (copied from the R8-merged app/ui/binding3/FeedRouter, case 4). With no question yet the
 * edit is dropped.
 */
class PhoneTextListener(private val kind: Int, private val target: TextFieldBinding2) : InverseBindingListener {
    override fun onChange() {
        val text = TextViewBindingAdapter.getTextString(target.searchField)
        val model: SearchModel? = target.mViewModel
        if (model != null) {
            model.text = text
        }
    }
}
