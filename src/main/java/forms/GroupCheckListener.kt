/*
 * Reacts to a pick in a dropdown field's radio group: the header shows the picked button's text,
 * then the choices hide with an animated layout change and the arrow turns to its closed state.
 */
package forms

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import formdata.FormField

/**
 * A dropdown field's choice (forms/FormActions.kt, field type 3): the header shows the chosen
 * choice and the choices close.
 */
class GroupCheckListener(
    val choiceGroup: RadioGroup,
    val builder: ViewActionListener,
    val headerText: TextView,
    val model: FormField,
    val divider: View,
    val arrow: ImageView,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checkedId of -1 (a cleared group) finds no view, so the header stays as it was.
        val chosen = group.findViewById<RadioButton>(checkedId) ?: return
        headerText.text = chosen.text
        TransitionManager.beginDelayedTransition(builder.root)
        choiceGroup.visibility = View.GONE
        arrow.setImageState(intArrayOf(-android.R.attr.state_checked), true)
    }
}
