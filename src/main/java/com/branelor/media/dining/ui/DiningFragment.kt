package com.branelor.media.dining.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dining.databinding.DiningFragmentBinding
import app.dining.ui.DiningAdapter
import app.dining.ui.DiningEmptyStateCollector
import app.dining.ui.DiningListCollector
import app.dining.ui.DiningObserver
import app.dining.ui.DiningViewModel
import app.ui.controls.NavigationViewModel
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.core.ui.models.IdName
import com.branelor.media.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The dining section's screen: the menus by day, page by page; the first day is selected and its
 * breakfast, lunch and dinner show beside the days; the toolbar's filter item narrows the menus to
 * one meal; the disclaimer link opens in the in-app web view.
 */
@AndroidEntryPoint
class DiningFragment : Hilt_DiningFragment<DiningFragmentBinding>() {

    lateinit var diningAdapter: DiningAdapter

    private var filtersAttachListener: FragmentOnAttachListener? = null

    @get:JvmName("getDiningViewModel")
    val viewModel: DiningViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_dining
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun onSetup() {
        // The filters sheet (a destination of the graph) hands the chosen meal to this screen
        // ("Show all": id -1, which selects none).
        filtersAttachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        val listener = FragmentOnAttachListener { _, sheet ->
            (sheet as? FiltersBottomSheetDialog)?.callbackHolder = { it?.let { filter -> DiningObserver(this, 3)(filter.id) } }
        }
        filtersAttachListener = listener
        parentFragmentManager.addFragmentOnAttachListener(listener)
    }

    override fun onDestroy() {
        filtersAttachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        filtersAttachListener = null
        super.onDestroy()
    }

    override fun initAdapter() {
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun setupViews() {
        viewModel.currentSection.observe(viewLifecycleOwner, Observer {
            binding.toolbar.title = it.name
        })
        // The section's meals and the menu's filter item; the chosen meal; the disclaimer link.
        viewModel.currentSection.observe(viewLifecycleOwner, DiningObserver(this, 0))
        viewModel.selectedItem.observe(viewLifecycleOwner, DiningObserver(this, 1))
        viewModel.disclaimer.observe(viewLifecycleOwner, DiningObserver(this, 2))
        viewModel.selectedMenu.observe(viewLifecycleOwner, Observer { binding.selectedMenu = it })
        binding.rvDiningFragment.adapter = diningAdapter
        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {
            if (it.itemId == R.id.filter_menu_item) {
                // The filters sheet with the section's meals and the chosen one's id (-1: none),
                // as app.callbacks2.CallbackDispatcher's dining case (kind 3) opens it; that
                // R8-merged class stays out of the build.
                val num = viewModel.selectedFilter.value?.id ?: -1L
                val items = viewModel.filters.value
                val objArr = (items?.map { item -> IdName(item.id, item.name) } ?: emptyList()).toTypedArray()
                val bundle = Bundle()
                bundle.putSerializable("filters", objArr)
                bundle.putLong("selected_filter_id", num)
                findNavController().navigate(R.id.filtersBottomSheetDialog, bundle)
            }
            true
        })
        // The days as they page in; the first day selected once loaded, and the views shown for
        // the list or for no menus.
        viewLifecycleOwner.lifecycleScope.launch { DiningListCollector(this@DiningFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DiningEmptyStateCollector(this@DiningFragment).collect() }
    }
}
