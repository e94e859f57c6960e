/*
 * Holds the question adapter and a row binding for the list; it adds no behaviour.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.RadioItemBinding

class RadioViewHolder(
    val adapter: QuestionAdapter,
    val binding: RadioItemBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
