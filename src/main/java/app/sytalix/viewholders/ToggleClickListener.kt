/*
 * Toggles the visibility of a ChoiceListViewHolder's option list. Type 0 (the dropdown field) also
 * clears the layout error first, while any other type only toggles.
 */
package app.sytalix.viewholders

import android.view.View
import androidx.core.view.isVisible

class ToggleClickListener(
    private val owner: ChoiceListViewHolder,
    val toggleType: Int,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (toggleType) {
            0 -> with(owner) {
                binding.dropdownLayout.error = null
                binding.optionList.isVisible = !binding.optionList.isVisible
            }

            else -> {
                with(owner) {
                    binding.optionList.isVisible = !binding.optionList.isVisible
                }
            }

        }
    }
}
