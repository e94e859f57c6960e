package com.branelor.media.staff.ui

import android.app.SearchManager
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks2.DocumentsMenuListener
import app.staff.StaffFilterObserver
import app.staff.StaffFragmentCollector
import app.staff.StaffGridSpacingDecoration
import app.staff.StaffMemberAdapter
import app.staff.StaffSearchListener
import app.staff.StaffViewModel
import app.staff.applyStaffTint
import app.staff.collectStaffPages
import app.ui.controls.NavigationViewModel
import com.branelor.media.staff.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import ixdevio.ToolbarRefreshListBindingBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import options.FilterOption

/**
 * The staff directory (section type staff): the section's members in a two-column grid, page by
 * page, pull to refresh; the toolbar's filter item narrows them to one page of the section, its
 * search to the members matching two or more characters (800 ms after the last one typed). A tap
 * on a member opens the member's sheet (StaffDetailBottomSheet).
 */
@AndroidEntryPoint
class StaffFragment : Hilt_StaffFragment<ToolbarRefreshListBindingBase>() {

    val viewModel: StaffViewModel by viewModels()
    lateinit var adapter: StaffMemberAdapter

    /** The toolbar's search item and its view, kept once the item is first tapped. */
    lateinit var searchItem: MenuItem
    lateinit var searchView: SearchView

    /** The search waiting for the typing to stop, and the query last searched. */
    var searchJob: Job? = null
    var searchQuery: String? = null

    override fun getLayoutId(): Int = R.layout.staff_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun initAdapter() {
        adapter = StaffMemberAdapter(viewModel)
        viewLifecycleOwner.lifecycleScope.launch { collectStaffPages(this@StaffFragment) }
    }

    override fun setupViews() {
        binding.rvStaffList.adapter = adapter
        binding.rvStaffList.addItemDecoration(StaffGridSpacingDecoration())
        // app.staff.StaffCallbackDispatcher's staff case (kind 0): hide the spinner, reload.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            adapter.refresh()
        }
        binding.toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClick(menuItem) }
        // The section's pages: the filter item and the choices of its sheet.
        viewModel.section.observe(viewLifecycleOwner, Observer { StaffFilterObserver(this, 0)(it) })
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedPage.collect { applyStaffTint(it, this@StaffFragment) }
        }
        // The grid shows while it has members, the empty text while it has none.
        viewLifecycleOwner.lifecycleScope.launch { StaffFragmentCollector(this@StaffFragment).collect() }
    }

    /**
     * app.callbacks2.CallbackDispatcher's staff case (R8-merged, not in the build): the filter item
     * opens the pages sheet, the search item sets up its search view.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val staffFragment = this
        when (menuItem.itemId) {
            R.id.filter_menu_item -> {
                val bottomSheetDialog2 = SelectionBottomSheetDialog.launcher
                val manager3 = staffFragment.parentFragmentManager
                val string = staffFragment.requireContext().getString(R.string.staff_select_page)
                val flows2 = staffFragment.viewModel.pages.value as List<FilterOption>?
                val objArr2 = (flows2 ?: emptyList()).toTypedArray()
                val value2 = staffFragment.viewModel.selectedPage.value as FilterOption?
                val j2 = value2?.id ?: -1L
                // StaffCallbacks (StaffFilterObserver 1) and NoFilterCallbacks 19 (no page: the
                // whole directory).
                bottomSheetDialog2.show(
                    manager3, string, objArr2, j2,
                    { StaffFilterObserver(staffFragment, 1)(it) },
                    { staffFragment.viewModel.selectPage(null) }
                )
            }
            R.id.search_menu_item -> {
                staffFragment.searchItem = menuItem
                staffFragment.searchView = menuItem.actionView as SearchView
                staffFragment.searchView.setQueryHint(staffFragment.context?.getString(R.string.staff_search_hint))
                // Stretches the query text field to the full height of the search view.
                val textView = staffFragment.searchView
                    .findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
                textView?.layoutParams?.height = -1
                staffFragment.searchView.setSearchableInfo(
                    (staffFragment.requireActivity().getSystemService("search") as SearchManager)
                        .getSearchableInfo(staffFragment.requireActivity().componentName)
                )
                staffFragment.searchItem.setOnActionExpandListener(DocumentsMenuListener(staffFragment, 1))
                staffFragment.searchView.setOnQueryTextListener(StaffSearchListener(staffFragment))
            }
        }
        return true
    }
}
