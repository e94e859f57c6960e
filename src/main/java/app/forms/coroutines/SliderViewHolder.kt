/*
 * Pairs the question adapter with a row binding; the class has no body.
 */
package app.forms.coroutines

import app.ui.listeners.ViewHolder
import app.forms.databinding.ScaleItemBinding

class SliderViewHolder(
    val adapter: QuestionAdapter,
    val binding: ScaleItemBinding,
) : ViewHolder(binding.root)
