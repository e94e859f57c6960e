package forms.ui.answeroptions

import adapters.BindingListAdapter
import adapters.BindingViewHolder
import formbindings.SingleSelectOptionBinding
import formmodels.KeyedEntryRow
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.attachments.coroutines.TaggedClickListener
import app.forms.coroutines.FormDetailsViewModel
import app.lambdas.DispatchLambda
import androidx.core.content.ContextCompat

class SingleSelectOptionAdapter(
    val viewModel: FormDetailsViewModel,
    val questionID: String,
    val onOptionClick: DispatchLambda
) :
    BindingListAdapter<KeyedEntryRow>(
        DIFF_CALLBACK
    ) {

    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback(19)
    }

    /**
     * The answer-cache match is overwritten by item.isSelected a few lines later, so the item flag
     * decides the final checked state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SingleSelectOptionViewHolder
        val item = getItem(position)
        val selected =
            holder.adapter.viewModel.answerCache[holder.adapter.questionID]
        if (selected?.key == item.key) {
            holder.binding.checkedTextView.isChecked = true
        }
        holder.binding.apply {

            checkedTextView.apply {
                isChecked = item.isSelected
                // The background is recolored on every bind because holders are recycled and could
                // otherwise keep a previous row's color.
                if (item.isSelected) {
                    setBackgroundColor(ContextCompat.getColor(root.context, 2131099713))
                } else {
                    setBackgroundColor(ContextCompat.getColor(root.context, 2131100482))
                }
                text = item.text
            }
            root.apply {
                setOnClickListener(TaggedClickListener(17, holder.adapter, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, itemType: Int): BindingViewHolder {
        return SingleSelectOptionViewHolder(
            adapter = this,
            binding = SingleSelectOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }
}
