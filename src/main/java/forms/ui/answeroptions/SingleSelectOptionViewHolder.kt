/*
 * Pairs one single-choice row's binding with the adapter that created it, so binding and taps can
 * reach that adapter.
 */
package forms.ui.answeroptions

import adapters.BindingViewHolder
import app.forms.databinding.SingleSelectOptionBinding

class SingleSelectOptionViewHolder(
    val adapter: SingleSelectOptionAdapter,
    val binding: SingleSelectOptionBinding
) : BindingViewHolder(binding) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
