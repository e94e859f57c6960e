package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.TextQuestionBinding

/**
 * Keeps the adapter so text question bindings can reach it.
 */
class TextQuestionViewHolder(
    private val adapter: QuestionAdapter,
    val binding: TextQuestionBinding,
) : ViewHolder(binding.root)
