package com.branelor.media.athletics.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import athletics.ui.AppBarOffsetListener
import athletics.ui.AthleticScoreAdapter
import athletics.ui.AthleticsLambda
import athletics.ui.AthleticsViewModel
import athletics.ui.LoadStateCollector
import athletics.ui.PagingDataCollector
import com.branelor.media.athletics.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.AthleticsFragmentBinding
import kotlinx.coroutines.launch

/**
 * The athletics section's screen: its scores page by page (a row expands; its buttons add the game
 * to the calendar, share it or open directions), the filter button (the section's sports, several at
 * a time, in the selection sheet) and the toolbar's calendar item, which opens the date picker whose
 * picked day reloads the scores.
 */
@AndroidEntryPoint
class AthleticsFragment : Hilt_AthleticsFragment<AthleticsFragmentBinding>() {

    val viewModel: AthleticsViewModel by viewModels()

    internal lateinit var adapter: AthleticScoreAdapter

    override fun getLayoutId(): Int = R.layout.fragment_athletics

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun initAdapter() {
        adapter = AthleticScoreAdapter(viewModel)
    }

    override fun setupViews() {
        binding.rvAthletics.adapter = adapter
        binding.calendarView.setViewModel(viewModel)
        // Inflated here rather than in the layout, so that the title stays the toolbar's first child.
        binding.toolbar.inflateMenu(R.menu.athletics_menu)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            // CallbackDispatcher case 1: the calendar item flips the date picker, animated.
            if (menuItem.itemId == R.id.athletics_calendar_item) {
                val current = viewModel.appBarState.value
                viewModel.appBarState.value = current?.let { Pair(!it.first, true) }
            }
            true
        }
        // A fully collapsed bar closes the date picker.
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        binding.fabOpenFilters.setOnClickListener {
            // ClickActionListener case 25: the section's filters, the chosen ones checked.
            val items = (viewModel.availableFilters.value?.map {
                viewModel.mapper.toSelectionItem(it.name, it.id)
            } ?: emptyList()).toTypedArray()
            val selectedFilters = (viewModel.selectedFilters.value?.map {
                viewModel.mapper.toSelectionItem(it.name, it.id)
            } ?: emptyList()).toTypedArray()
            val onFiltersSelected = AthleticsLambda(this, 0)
            SelectionBottomSheetDialog.show(
                childFragmentManager, getString(R.string.athletics_filter_title), items, selectedFilters
            ) { onFiltersSelected(it) }
        }
        viewModel.currentSection.observe(viewLifecycleOwner) { binding.toolbarTitle.text = it.name }
        viewModel.currentSection.observe(viewLifecycleOwner) { AthleticsLambda(this, 1)(it) }
        viewModel.selectedFilters.observe(viewLifecycleOwner) { AthleticsLambda(this, 3)(it) }
        viewModel.appBarState.observe(viewLifecycleOwner) {
            binding.calendarView.isVisible = it?.first == true
            AthleticsLambda(this, 2)(it)
        }
        viewModel.primaryScoreClick.observe(viewLifecycleOwner) { AthleticsLambda(this, 6)(it) }
        viewModel.secondaryScoreClick.observe(viewLifecycleOwner) { AthleticsLambda(this, 4)(it) }
        viewModel.tertiaryScoreClick.observe(viewLifecycleOwner) { AthleticsLambda(this, 5)(it) }
        viewLifecycleOwner.lifecycleScope.launch { PagingDataCollector(this@AthleticsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { LoadStateCollector(this@AthleticsFragment).collect() }
    }
}
