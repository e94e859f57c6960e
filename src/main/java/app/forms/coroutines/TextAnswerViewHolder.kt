/*
 * Pairs the question adapter with a row binding; the class has no body.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.TextAnswerItemBinding

class TextAnswerViewHolder(
    val adapter: QuestionAdapter,
    val binding: TextAnswerItemBinding,
) : ViewHolder(binding.root)
