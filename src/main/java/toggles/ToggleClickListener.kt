package toggles

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import forms.ViewActionListener

/**
 * Opens or closes a form's dropdown choices (forms/FormActions.kt, field type 3, [kind] 1): the
 * header, its arrow and its text share one listener. The divider below the choices follows them, as
 * it is constrained below the group.
 */
class ToggleClickListener(
    val builder: ViewActionListener,
    val divider: View,
    val headerText: TextView,
    val choiceGroup: RadioGroup,
    val arrow: ImageView,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        TransitionManager.beginDelayedTransition(builder.root)
        choiceGroup.visibility = if (choiceGroup.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        arrow.setImageState(intArrayOf((if (choiceGroup.visibility == View.VISIBLE) 1 else -1) * android.R.attr.state_checked), true)
    }
}
