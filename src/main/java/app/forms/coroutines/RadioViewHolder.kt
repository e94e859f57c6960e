package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.RadioBinding

/**
 * Keeps the adapter alongside the radio binding.
 */
class RadioViewHolder(
    private val adapter: QuestionAdapter,
    val binding: RadioBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
