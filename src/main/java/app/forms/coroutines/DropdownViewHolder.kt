package app.forms.coroutines

import app.ui.listeners.ViewHolder
import com.branelor.forms.databinding.DropdownBinding

/**
 * Keeps the adapter so dropdown bindings can reach it.
 */
class DropdownViewHolder(
    private val adapter: QuestionAdapter,
    val binding: DropdownBinding,
) : ViewHolder(binding.root)
