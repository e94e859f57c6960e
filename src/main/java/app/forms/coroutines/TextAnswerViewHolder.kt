package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.TextAnswerBinding

/**
 * Keeps the adapter alongside the text answer binding.
 */
class TextAnswerViewHolder(
    private val adapter: QuestionAdapter,
    val binding: TextAnswerBinding,
) : ViewHolder(binding.root)
