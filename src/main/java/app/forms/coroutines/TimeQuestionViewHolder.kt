package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.TimeQuestionBinding

/**
 * Holds the adapter alongside the time question binding.
 */
class TimeQuestionViewHolder(
    val adapter: QuestionAdapter,
    val binding: TimeQuestionBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
