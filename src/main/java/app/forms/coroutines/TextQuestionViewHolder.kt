/*
 * Pairs the question adapter with a row binding; the class has no body.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.EmailItemBinding

class TextQuestionViewHolder(
    val adapter: QuestionAdapter,
    val binding: EmailItemBinding,
) : ViewHolder(binding.root)
