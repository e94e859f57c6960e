package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCheckBinding
import app.databinding2.ItemCheckedBinding
import com.branelor.app.R
import com.branelor.core.ui.models.IdName

/**
 * The selection sheet's rows: a radio row per entry in a single selection, a checked row
 * otherwise; a row is checked while its entry is chosen ([SelectionViewModel.selectedItems]).
 */
class SelectionAdapter(private val viewModel: SelectionViewModel) : RecyclerView.Adapter<SelectionAdapter.RowHolder>() {

    private val items = mutableListOf<SelectionEntry>()

    class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The sheet's entries. */
    fun submitItems(items: MutableList<IdName>) {
        this.items.clear()
        this.items.addAll(items.map { SelectionEntry(it) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (viewModel.isSingleSelection) R.layout.selection_dialog_radio_list_item else R.layout.selection_dialog_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        // The rows observe the selection for as long as the sheet's view lives.
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val binding = holder.binding
        when (binding) {
            is ItemCheckBinding -> {
                binding.mItem = items[position]
                binding.mViewModel = viewModel
            }
            is ItemCheckedBinding -> {
                binding.mItem = items[position]
                binding.setViewModel(viewModel)
            }
        }
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
