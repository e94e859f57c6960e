package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.SliderBinding

/**
 * Keeps the adapter alongside the slider binding.
 */
class SliderViewHolder(
    private val adapter: QuestionAdapter,
    val binding: SliderBinding,
) : ViewHolder(binding.root)
