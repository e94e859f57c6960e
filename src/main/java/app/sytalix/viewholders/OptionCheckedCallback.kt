package app.sytalix.viewholders

import android.view.View
import forms.CheckItemState

/**
 * A multiple-choice question's option tapped: [kind] 7 for the dropdown question (its count of
 * ticked options in the field), 8 for the list question (copied from the R8-merged dispatcher
 * app/attachments/ui/DispatchingCallback, cases 7 and 8).
 */
class OptionCheckedCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                p1 as CheckItemState
                target as ChoiceListViewHolder
                // The toggle comes first; the list then adds the item if absent or removes it if
                // present.
                p1.checked = !p1.checked
                if (!target.optionsList.contains(p1)) {
                    target.optionsList.add(p1)
                } else {
                    target.optionsList.remove(p1)
                }
                val checkedCount = target.binding.root.context.getString(2132017664, target.optionsList.size)
                // The count label is blank for an empty list rather than showing a zero count.
                target.binding.dropdownField.setText(checkedCount.takeIf { target.optionsList.isNotEmpty() } ?: "")
                // The error marker is hidden only once at least one option is in the list.
                if (target.binding.headerDivider.visibility == View.VISIBLE && target.optionsList.size > 0) {
                    target.binding.headerDivider.visibility = View.GONE
                    target.binding.containerLayout.background = null
                }
                target.viewModel.onAnswerChanged()
            }
            else -> {
                p1 as CheckItemState
                target as NestedListViewHolder
                if (target.binding.headerDivider.visibility == View.VISIBLE) {
                    target.binding.headerDivider.visibility = View.GONE
                    target.binding.containerLayout.background = null
                }
                p1.checked = !p1.checked
                target.viewModel.onAnswerChanged()
            }
        }
        return Unit
    }
}
