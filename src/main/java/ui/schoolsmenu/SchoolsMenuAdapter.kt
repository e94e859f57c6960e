package ui.schoolsmenu

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import com.branelor.media.organization.ui.databinding.SchoolsMenuItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import model.FeedUiState
import recycler.BaseListAdapter
import sytalix.details.SchoolDiffCallback

internal class SchoolsMenuAdapter(private val viewModel: SchoolsMenuViewModel,
                                  private val dialog: BottomSheetDialogFragment,
) : BaseListAdapter<FeedUiState, SchoolsMenuItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SchoolsMenuItemViewHolder, position: Int) {
        val viewModel = this.viewModel
        val item = getItem(position) as FeedUiState

        // === Bind the school and the view model ===
        holder.binding.school = item
        // Both values are set on every bind because reused holders may still carry another row's
        // item.
        holder.binding.viewModel = viewModel


        // === Set the avatar ===
        BindingAdapters.loadAvatar(holder.binding.ivSchoolAvatar, item.avatarUrl)

        // === Set the avatar content description ===
        val contentDescriptionText = holder.binding.root.context.getString(2132017687)
        // The description is the name and the suffix string joined by one space, e.g. "North High"
        // plus the suffix.
        holder.binding.ivSchoolAvatar.contentDescription = listOf(item.name, contentDescriptionText).joinToString(" ")

        // === Set school name ===
        holder.binding.tvSchoolName.text = item.name
        holder.binding.tvSchoolName.contentDescription = item.name
        // If currentSchool has no value yet, no id matches it and no row gets the selected style.
        val isSelected = item.id == viewModel.currentSchool.value
        BindingAdapters.setSelectedStyle(holder.binding.tvSchoolName, isSelected)


        // Visibility is set in both directions because a recycled row keeps the previous item's
        // state.
        holder.binding.ivFavOrg.visibility = (
                if (item.isFavourite) View.VISIBLE
                else View.GONE
                )




        // === Set click listener ===
        // A tap makes the row's school the current school.
        holder.binding.root.setOnClickListener {
            viewModel.viewModelScope.launch(block = SetCurrentSchoolCoroutine(viewModel, item))
            // The dialog is dismissed right after the selection coroutine is launched, without
            // waiting for it to finish.
            dialog.dismiss()
        }
    }

    override fun onCreateItemViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): SchoolsMenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast throws unless this layout produces a SchoolsMenuItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, 2131558711, parent, false) as SchoolsMenuItemBinding
        binding.viewModel = viewModel
        return SchoolsMenuItemViewHolder(this, binding)
    }

    companion object {
        /**
         * Rows are the same school when their ids match, unchanged when equal in full
         * (SchoolDiffCallback's case 4; the favourite adapter's is 5, which compares the same way).
         */
        val DIFF_CALLBACK = SchoolDiffCallback<FeedUiState>(4)
    }
}
