/*
 * Serves several text inputs from one TextWatcher, where the mode set at construction decides how
 * the untyped data and target are cast and used. Modes 0 to 3 act only after a change: mode 0
 * refreshes an InputOwner, and modes 1, 2 and 3 hide a divider and show a length-limit error on a
 * question, answer or form field. Any other mode filters selectable items inside a selection
 * bottom sheet as the text changes. Data or target of the wrong type throws ClassCastException
 * when its branch runs.
 */
package app.attachments2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.R
import app.collectors.InputOwner
import app.extensions.isNegative
import app.extensions.isPositive
import forms.CounterInputModel
import forms.InputFormState
import forms.SearchModel
import app.sytalix.viewholders.ItemBindingHolderB
import app.sytalix.viewholders.TextAnswerViewHolder
import app.sytalix.viewholders.TextQuestionViewHolder
import app.selection.SelectableItem
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class MultiTextWatcher : TextWatcher {

    // Selects which kind of input this watcher handles and how data and target are read
    private val mode: Int
    /**
     * Per mode: the TextInputLayout, a question, answer or form view holder, or the list of
     * SelectableItem to filter.
     */
    private val data: Any
    /**
     * Per mode: the InputOwner, the model holding maxLength, or the SelectionBottomSheetDialog.
     */
    private val target: Any

    constructor(mode: Int, data: Any, target: Any) {
        this.mode = mode
        this.data = data
        this.target = target
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0, 1, 2, 3 -> Unit
            else -> {
                // Keeps items whose label contains the typed text, ignoring case; for example "ap"
                // keeps both "Apple" and "Grape". The text is asserted non-null.
                val filtered = (data as List<SelectableItem>).filter { it.label.contains(s!!, true) }
                val dialog = target as SelectionBottomSheetDialog
                with (dialog.binding) {
                    rvList.isVisible = !filtered.isEmpty()
                    tvNoResults.isVisible = filtered.isEmpty()
                    // Lifts the no-results message by the done bar's height so the bar does not
                    // cover it; assigning layoutParams back applies the margin.
                    if (tvNoResults.isVisible) {
                        (tvNoResults.layoutParams as ViewGroup.MarginLayoutParams).run {
                            bottomMargin = dialog.doneBinding.root.height
                            tvNoResults.layoutParams = this
                        }
                    }
                }
                dialog.adapter.submitList(filtered)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Refreshes the owner only while the layout shows no suffix text.
                if (s != null && (data as TextInputLayout).suffixText == null) {
                    (target as InputOwner).updateState()
                }
            }
            1 -> {
                (data as TextQuestionViewHolder).binding.run {
                    // The divider and container background are removed on the first edit only,
                    // because later edits find the divider already gone.
                    if (startDivider.isVisible) {
                        startDivider.visibility = View.GONE
                        containerLayout.background = null
                    }

                    (target as CounterInputModel).run {
                        if (maxLength.isPositive()) {
                            val delimit = text.length
                            // The text is over the limit only when it is longer than maxLength.
                            // With maxLength 10, 12 characters give -2 and show the error, and
                            // exactly 10 give 0 and clear it.
                            val overLimit = (maxLength - delimit).isNegative()
                            counterInputLayout.isErrorEnabled = overLimit
                            counterInputLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            2 -> {
                (data as TextAnswerViewHolder).binding.run {
                    if (startDivider.isVisible) {
                        startDivider.visibility = View.GONE
                        containerLayout.background = null
                    }

                    (target as SearchModel).run {
                        // Same limit check as mode 1, applied to the answer's search layout.
                        if (maxLength.isPositive()) {
                            val delimit = text.length
                            val overLimit = (maxLength - delimit).isNegative()
                            searchLayout.isErrorEnabled = overLimit
                            searchLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            3 -> {
                (data as ItemBindingHolderB).binding.run {
                    if (firstDivider.isVisible) {
                        firstDivider.visibility = View.GONE
                        containerLayout.background = null
                    }

                    (target as InputFormState).run {
                        // Same limit check as mode 1, applied to the form field's input layout.
                        if (maxLength.isPositive()) {
                            val delimit = text.length
                            val overLimit = (maxLength - delimit).isNegative()
                            inputLayout.isErrorEnabled = overLimit
                            inputLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
