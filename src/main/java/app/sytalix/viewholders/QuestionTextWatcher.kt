package app.sytalix.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import extensions.isPositive
import forms.CounterInputModel
import forms.InputFormState
import forms.SearchModel

/**
 * A v2 form's typed answer: the first edit clears the question's required highlight, and a text
 * over the question's [limit][forms.ItemWithKey.limit] shows the length error; the text question's
 * text is kept in its bound question (the other kinds' bindings keep theirs), and the screen counts
 * the answers again (FormV2ViewModel.onAnswerChanged). [mode] 1 for the
 * e-mail question, 2 the phone question, 3 the text question (copied from the R8-merged dispatcher
 * app/attachments2/MultiTextWatcher, cases 1 to 3); 7 the e-signature question's typed name, which
 * only clears the highlight (listeners.MultiTextWatcher, its dispatcher, exists nowhere).
 */
class QuestionTextWatcher(
    private val mode: Int,
    private val data: Any,
    private val target: Any,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            1 -> {
                (data as TextQuestionViewHolder).viewModel.onAnswerChanged()
                data.binding.run {
                    // The first edit hides the divider and clears the background; later edits skip
                    // this.
                    if (startDivider.isVisible) {
                        startDivider.visibility = View.GONE
                        containerLayout.background = null
                    }
                    (target as CounterInputModel).run {
                        // A limit of zero or less disables the check.
                        if (limit.isPositive()) {
                            val overLimit = limit - text.length < 0
                            counterInputLayout.isErrorEnabled = overLimit
                            counterInputLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            2 -> {
                (data as TextAnswerViewHolder).viewModel.onAnswerChanged()
                data.binding.run {
                    if (startDivider.isVisible) {
                        startDivider.visibility = View.GONE
                        containerLayout.background = null
                    }
                    (target as SearchModel).run {
                        if (limit.isPositive()) {
                            val overLimit = limit - text.length < 0
                            searchLayout.isErrorEnabled = overLimit
                            searchLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            3 -> {
                (data as ItemBindingHolderB).binding.run {
                    inputState?.text = s?.toString().orEmpty()
                    data.viewModel.onAnswerChanged()
                    if (firstDivider.isVisible) {
                        firstDivider.visibility = View.GONE
                        containerLayout.background = null
                    }
                    (target as InputFormState).run {
                        if (limit.isPositive()) {
                            val overLimit = limit - text.length < 0
                            inputLayout.isErrorEnabled = overLimit
                            inputLayout.error =
                                root.context.getString(R.string.lengthLimit).takeIf { overLimit } ?: ""
                        }
                    }
                }
            }
            7 -> {
                (data as AcceptedAnswerViewHolder).viewModel.onAnswerChanged()
                data.binding.run {
                    if (startDivider.isVisible) {
                        startDivider.visibility = View.GONE
                        containerLayout.background = null
                    }
                }
            }
            else -> Unit
        }
    }
}
