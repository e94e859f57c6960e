package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.models.IdName
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentFiltersBinding
import databinding.ItemFilterChipBinding
import extensions.isNotNegative
import app.layout.filters.FiltersViewModel
import com.branelor.app.R
import footers.FiltersFooterBinding

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {
    private val viewModel: FiltersViewModel by viewModels()
    lateinit var binding: FragmentFiltersBinding
    var dependency: (() -> Unit)? = null
    var callbackHolder: ((IdName?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFiltersBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FiltersBottomSheetDialog.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val filters =
            requireArguments().getSerializable("filters") as Array<IdName>
        val inflater = LayoutInflater.from(requireContext())

        // Chips are added in array order, so a chip's child index equals its filter's index in the
        // array.
        filters.forEach { filter ->
            val chip = ItemFilterChipBinding.inflate(
                inflater, binding.chipGroup, false
            )

            chip.label = filter.name
            // The chip's view id is its filter's id, which the checked-state listener matches.
            chip.root.id = filter.id.toInt()
            binding.chipGroup.addView(chip.root)
        }

        val selectedFilterId =
            requireArguments().getLong("selected_filter_id")

        // A negative id means no filter is preselected. Checked before the listener is set, so the
        // preselection is not reported as a choice (which would close the sheet at once).
        if (selectedFilterId.isNotNegative()) {
            // getChildAt returns null when no filter has the selected id (index -1)
            binding.chipGroup.getChildAt(filters.indexOfFirst { it.id == selectedFilterId })
                ?.let { chip ->
                    binding.chipGroup.check(chip.id)
                }
        }

        binding.chipGroup.setOnCheckedStateChangeListener { _, checkedSelectedChip ->
            dependency?.invoke()
            // Matches a filter whose id, narrowed to Int, equals the first checked chip's view id;
            // an empty checked list yields null, so clearing the selection reports nothing and
            // keeps the sheet open.
            val selected = filters.find { it.id.toInt() == checkedSelectedChip.firstOrNull() }
            selected?.let { item ->
                callbackHolder?.also { callback ->
                    callback.invoke(item)
                    // The sheet closes on a selection only when a callback is set.
                    findNavController().popBackStack()
                }
            }
        }

        viewModel.count.observe(viewLifecycleOwner) {
            // With one filter or none there is nothing to choose, so the sheet closes.
            if ((it as Int) <= 1) findNavController().popBackStack()
        }

        viewModel.query.observe(viewLifecycleOwner) { query ->
            dependency?.invoke()
            // A query emission reports no filter selected, carrying the query.
            callbackHolder?.invoke(IdName.selectNone(query))
            findNavController().popBackStack()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val dialog = this as BottomSheetDialog
            // Once shown, the footer (its button asks for no filter) is added at the bottom of the
            // sheet's coordinator.
            setOnShowListener {
                val group = dialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)!!
                val footer = DataBindingUtil.inflate<FiltersFooterBinding>(LayoutInflater.from(dialog.context), R.layout.filters_dialog_done_button, group, false, null).apply {
                    viewModel = this@FiltersBottomSheetDialog.viewModel
                }
                group.addView(footer.root)
                // After layout, once the footer is measured: the chips stay clear of it.
                footer.root.post { binding.root.updatePadding(bottom = footer.root.height) }
            }
        }
    }
}
