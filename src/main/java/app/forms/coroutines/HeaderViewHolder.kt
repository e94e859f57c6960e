/*
 * Holds the question adapter and a row binding for the list; it adds no behaviour of its own.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.MultipleChoiceItemBinding

class HeaderViewHolder(
    val adapter: QuestionAdapter,
    val binding: MultipleChoiceItemBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
