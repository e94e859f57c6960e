package forms

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Opens or closes a checkbox field's choices (forms/FormActions.kt, field type 7): copied from
 * app/chat/messages/MultiActionClickListener.kt, case 5 (an R8-merged dispatcher), with its
 * SectionHolder as the form's builder.
 */
class OptionsToggleClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val sectionHolder = first as ViewActionListener
        val selectionLayout = second as LinearLayout
        val expandCollapseImageView = third as ImageView

        TransitionManager.beginDelayedTransition(sectionHolder.root)

        // Any state other than visible, including invisible, is treated as collapsed and
        // becomes visible.
        selectionLayout.visibility = if (selectionLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE

        // A negative attribute in a state set means that state is off, so the image shows
        // checked while the section is open and unchecked while it is closed.
        expandCollapseImageView.setImageState(intArrayOf((if (selectionLayout.visibility == View.VISIBLE) 1 else -1) * android.R.attr.state_checked), true)
    }
}
