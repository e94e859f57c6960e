package app.ui.controls

import android.view.View
import com.branelor.core.ui.HaveQuestionView

/**
 * The question card's clicks ([kind]): 0 the expand button and 1 the header open or close the
 * card, 2 the send button sends the typed text.
 */
class HaveQuestionClickListener(private val view: HaveQuestionView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> view.toggleExpanded()
            else -> HaveQuestionView.onSendClick(view)
        }
    }
}
