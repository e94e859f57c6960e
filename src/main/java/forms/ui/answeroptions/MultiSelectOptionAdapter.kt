/*
 * Binds the option rows of a multi-choice question. Each row's checkbox shows the option text and
 * takes its checked state from the row item. A tap anywhere on the row launches
 * ToggleAnswerCoroutine in the view model's scope and then calls onOptionClick. Holders come from
 * createBindingViewHolder, and each one keeps this adapter so that onBindViewHolder can reach the
 * view model, question id and callback.
 */
package forms.ui.answeroptions

import adapters.BindingListAdapter
import adapters.BindingViewHolder
import app.forms.databinding.MultiSelectOptionBinding
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.KeyedEntryRow
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.forms.coroutines.ToggleAnswerCoroutine
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.forms.coroutines.FormDetailsViewModel
import androidx.core.content.ContextCompat

class MultiSelectOptionAdapter(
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
        val DIFF_CALLBACK = MultiTypeItemCallback<KeyedEntryRow>(18)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // This cast throws ClassCastException for any holder that createBindingViewHolder did not
        // create.
        holder as MultiSelectOptionViewHolder
        val item = getItem(position)
        // The cache entry for this question is cast unchecked to a list of AnswerUI, and null
        // means no entry exists.
        val selected =
            holder.adapter.viewModel.visibilityCache[holder.adapter.questionID] as List<AnswerUI>?
        val binding = holder.binding
        when (selected) {
            null -> {
            }
            emptyList<AnswerUI>() -> {
            }
            else -> {
                if (selected.any { it.optionId == item.id }) {
                    binding.checkBox.isChecked = true
                }
            }
        }
        binding.checkBox.isChecked = item.isSelected
        binding.root.apply {
            // The checkbox background is set on every bind, so a recycled row does not keep a
            // color from an earlier item.
            val backgroundColor = ContextCompat.getColor(context, 2131100482)

            binding.checkBox.apply {
                setBackgroundColor(backgroundColor)
                text = item.content
            }
            // The whole row is the click target, so taps anywhere on it reach the listener with
            // this item.
            // The option's tap (the case of app/attachments/coroutines/TaggedClickListener.kt it was
            // merged into is not known): toggles the option among the question's chosen ones.
            setOnClickListener {
                val adapter = holder.adapter
                // The toggle runs as a coroutine in viewModelScope, so the answer change may not
                // have finished when onOptionClick runs on the next line.
                adapter.viewModel.viewModelScope.launch {
                    // The answer built here carries the row's id as optionId and its content as
                    // text, tied to this adapter's questionID.
                    ToggleAnswerCoroutine(adapter.viewModel, AnswerUI(questionId = adapter.questionID, optionId = item.id, text = item.content)).invoke()
                }
                adapter.onOptionClick()
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, itemType: Int): BindingViewHolder {
        // The binding is inflated with attachToParent set to false because RecyclerView attaches
        // the row itself.
        return MultiSelectOptionViewHolder(
            adapter = this,
            binding = MultiSelectOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }
}
