package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.HeaderBinding

/**
 * Keeps the adapter alongside the header binding.
 */
class HeaderViewHolder(
    private val adapter: QuestionAdapter,
    val binding: HeaderBinding,
) : ViewHolder(binding.root) {

    companion object {
    }
}
