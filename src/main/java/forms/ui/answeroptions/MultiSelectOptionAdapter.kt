package forms.ui.answeroptions

import adapters.BindingListAdapter
import adapters.BindingViewHolder
import formbindings.MultiSelectOptionBinding
import formmodels.AnswerUI
import formmodels.KeyedEntryRow
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.attachments.coroutines.TaggedClickListener
import app.compose.lambda.ApplyRoomsEmptyState
import app.forms.coroutines.FormDetailsViewModel
import androidx.core.content.ContextCompat

class MultiSelectOptionAdapter(
    val viewModel: FormDetailsViewModel,
    val questionID: String,
    val onOptionClick: ApplyRoomsEmptyState
) :
    BindingListAdapter<KeyedEntryRow>(
        DIFF_CALLBACK
    ) {

    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback(18)
    }

    /**
     * The cached-selection check can tick the box, but the assignment from item.isSelected after
     * it always wins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MultiSelectOptionViewHolder
        val item = getItem(position)
        val selected =
            holder.adapter.viewModel.visibilityCache[holder.adapter.questionID] as List<AnswerUI>?
        val binding = holder.binding
        when (selected) {
            null -> {
            }
            // An empty cached list is handled the same way as no cache entry: nothing is
            // pre-checked.
            emptyList<AnswerUI>() -> {
            }
            else -> {
                if (selected.any { it.key == item.key }) {
                    binding.checkBox.isChecked = true
                }
            }
        }
        binding.checkBox.isChecked = item.isSelected
        binding.root.apply {
            val backgroundColor = ContextCompat.getColor(context, 2131100482)

            binding.checkBox.apply {
                setBackgroundColor(backgroundColor)
                text = item.text
            }
            // The whole row is the click target, so taps anywhere on it reach the listener with
            // this item.
            setOnClickListener(TaggedClickListener(16, holder.adapter, item))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, itemType: Int): BindingViewHolder {
        return MultiSelectOptionViewHolder(
            adapter = this,
            binding = MultiSelectOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }
}
