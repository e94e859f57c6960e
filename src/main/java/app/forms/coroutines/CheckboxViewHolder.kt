/*
 * Holds the question adapter and a row binding for the list; it adds no behaviour of its own.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.SignatureItemBinding

class CheckboxViewHolder(
    val adapter: QuestionAdapter,
    val binding: SignatureItemBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
