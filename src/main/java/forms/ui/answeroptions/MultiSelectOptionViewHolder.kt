/*
 * Pairs one multi-choice row's binding with the adapter that created it, which the bind code reads
 * back.
 */
package forms.ui.answeroptions

import adapters.BindingViewHolder
import app.forms.databinding.MultiSelectOptionBinding

class MultiSelectOptionViewHolder(
    val adapter: MultiSelectOptionAdapter,
    val binding: MultiSelectOptionBinding
) : BindingViewHolder(binding) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
