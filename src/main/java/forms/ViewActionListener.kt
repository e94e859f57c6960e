package forms

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branelor.app.R
import com.google.android.material.radiobutton.MaterialRadioButton
import formdata.FieldType
import formdata.FormField
import formviews.FormOptionView

/**
 * The builder of a school's form (forms/FormActions.kt builds one per form shown): it adds the
 * fields' views to [container] below its first two children (the guidelines of the fields'
 * margins), each view's id its index in the container, and keeps the views that hold answers
 * ([optionViews]), from which [answers] are read when the form is sent.
 */
class ViewActionListener(
    val context: Context,
    val container: ConstraintLayout,
    val formId: Int,
) {
    /** The layout the transitions of opening and closing a field's choices run in. */
    val root: ViewGroup get() = container

    val spacing: Int = dp(16)
    val smallSpacing: Int = dp(8)
    val largeSpacing: Int = dp(24)
    val buttonPadding: Int = dp(32)

    val constraintSet = ConstraintSet()
    val optionViews = mutableListOf<FormOptionView>()

    /** The form's answers as sent: each answering view's field name and value, in form order. */
    val answers: List<Pair<String, String>>
        get() = optionViews.map { it.name to it.value }

    /**
     * Adds a text with the field's title, [bold] as a title or plain as a label; [constrain] puts
     * it below the last view, else the caller places it.
     */
    fun addTitle(model: FormField, bold: Boolean, constrain: Boolean): TextView {
        val textView = TextView(context).apply {
            id = container.childCount
            text = model.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (bold) setTypeface(typeface, Typeface.BOLD)
            layoutParams = ConstraintLayout.LayoutParams(if (constrain) 0 else -2, -2)
        }
        container.addView(textView)
        if (constrain) constrainBelowLast(textView.id, largeSpacing)
        return textView
    }

    /**
     * Adds a text field that answers for the field (its keyboard by the field's type); [constrain]
     * puts it below the last view, else the caller places it.
     */
    fun addInputField(model: FormField, constrain: Boolean): EditText {
        val editText = EditText(context).apply {
            id = container.childCount
            inputType = when (model.type) {
                FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
                FieldType.TEXT_AREA -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
            layoutParams = ConstraintLayout.LayoutParams(0, -2)
        }
        container.addView(editText)
        if (constrain) constrainBelowLast(editText.id, smallSpacing)
        optionViews.add(FormOptionView(model.name, editText))
        return editText
    }

    fun createRadioButton(text: String): RadioButton =
        MaterialRadioButton(context).apply { this.text = text }

    /**
     * Adds the closed header of a field's choices below [belowId]: the text of the choice made
     * (a prompt until then) and the arrow that shows whether the choices are open.
     */
    fun addDropdownHeader(model: FormField, belowId: Int): List<View> {
        val textView = TextView(context).apply {
            id = container.childCount
            text = context.getString(R.string.forms_select_site)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = ConstraintLayout.LayoutParams(0, -2)
        }
        container.addView(textView)
        constrainBelow(textView.id, 0, belowId)
        val arrow = ImageView(context).apply {
            id = container.childCount
            setImageResource(android.R.drawable.arrow_down_float)
            layoutParams = ConstraintLayout.LayoutParams(-2, -2)
        }
        container.addView(arrow)
        constraintSet.clone(container)
        constraintSet.connect(arrow.id, ConstraintSet.TOP, textView.id, ConstraintSet.TOP, spacing)
        constraintSet.connect(arrow.id, ConstraintSet.END, container.getChildAt(1).id, ConstraintSet.START)
        constraintSet.applyTo(container)
        return listOf(textView, arrow)
    }

    /** Puts view [id] below the view added before it (the top of the form for the first). */
    fun constrainBelowLast(id: Int, margin: Int) {
        val index = container.childCount - 2
        constrainBelow(id, margin, if (index < 2) ConstraintSet.PARENT_ID else container.getChildAt(index).id)
    }

    /** Puts view [id] below view [anchorId] (the parent's top for PARENT_ID), between the guidelines. */
    fun constrainBelow(id: Int, margin: Int, anchorId: Int) {
        constraintSet.clone(container)
        val side = if (anchorId == ConstraintSet.PARENT_ID) ConstraintSet.TOP else ConstraintSet.BOTTOM
        constraintSet.connect(id, ConstraintSet.TOP, anchorId, side, margin)
        constraintSet.connect(id, ConstraintSet.START, container.getChildAt(0).id, ConstraintSet.END)
        constraintSet.connect(id, ConstraintSet.END, container.getChildAt(1).id, ConstraintSet.START)
        constraintSet.applyTo(container)
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
