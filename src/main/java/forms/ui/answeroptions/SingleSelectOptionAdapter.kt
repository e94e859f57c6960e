/*
 * Binds the option rows of a single-choice question. Each row's checked state and background
 * follow the row item's isSelected flag. A tap anywhere on the row passes an AnswerUI for that
 * option straight to submitAnswer and then calls onOptionClick. Holders keep this adapter so that
 * binding and taps can reach the view model and question id.
 */
package forms.ui.answeroptions

import adapters.BindingListAdapter
import adapters.BindingViewHolder
import app.forms.databinding.SingleSelectOptionBinding
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.KeyedEntryRow
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.forms.coroutines.FormDetailsViewModel
import androidx.core.content.ContextCompat

class SingleSelectOptionAdapter(
    val viewModel: FormDetailsViewModel,
    val questionID: String,
    val onOptionClick: () -> Unit
) :
    BindingListAdapter<KeyedEntryRow, BindingViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * The callback lives in the companion, so every instance of this adapter compares rows
         * with one shared callback.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<KeyedEntryRow>(19)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // This cast throws ClassCastException for any holder that createBindingViewHolder did not
        // create.
        holder as SingleSelectOptionViewHolder
        val item = getItem(position)
        // Looks up the question's stored answer by questionID; the result is null when none is
        // stored.
        val selected =
            holder.adapter.viewModel.answerCache[holder.adapter.questionID]
        if (selected?.optionId == item.id) {
            holder.binding.checkedTextView.isChecked = true
        }
        holder.binding.apply {

            checkedTextView.apply {
                isChecked = item.isSelected
                // Both branches set a background, so a recycled row never keeps the previous
                // item's color.
                if (item.isSelected) {
                    setBackgroundColor(ContextCompat.getColor(root.context, 2131099713))
                } else {
                    setBackgroundColor(ContextCompat.getColor(root.context, 2131100482))
                }
                text = item.content
            }
            root.apply {
                // The option's tap (the case of app/attachments/coroutines/TaggedClickListener.kt it
                // was merged into is not known): the option becomes the question's answer.
                setOnClickListener {
                    // The answer is submitted directly, not inside a coroutine, before the
                    // callback runs.
                    holder.adapter.viewModel.submitAnswer(AnswerUI(questionId = holder.adapter.questionID, optionId = item.id, text = item.content))
                    holder.adapter.onOptionClick()
                }
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, itemType: Int): BindingViewHolder {
        // The binding is inflated with attachToParent set to false because RecyclerView attaches
        // the row itself.
        return SingleSelectOptionViewHolder(
            adapter = this,
            binding = SingleSelectOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }
}
