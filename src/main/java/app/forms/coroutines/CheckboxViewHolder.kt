package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.CheckboxBinding

/**
 * Keeps the adapter alongside the checkbox binding.
 */
class CheckboxViewHolder(
    private val adapter: QuestionAdapter,
    val binding: CheckboxBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
