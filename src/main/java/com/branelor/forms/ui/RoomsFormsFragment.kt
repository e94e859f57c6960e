package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.forms.R
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsFormsFragmentBinding
import app.forms.FormItemAdapter
import app.forms.FormsStartedCollector
import com.google.android.material.tabs.TabLayoutMediator
import forms.RoomsFormsPagerAdapter
import app.forms.RoomsFormsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsFormsFragment : Hilt_RoomsFormsFragment<RoomsFormsFragmentBinding>() {

    lateinit var adapterForms: FormItemAdapter

    companion object{
        const val defaultPosition = 0
    }
    override fun getLayoutId(): Int = R.layout.rooms_forms_fragment
    override fun getViewModel(): NavigationViewModel = formsViewModel


    override fun setupViews() {
        // Spoken on entry so screen-reader users hear the tab change.
        binding.root.announceForAccessibility(getString(R.string.tab_selected))
        adapterForms = FormItemAdapter(formsViewModel)

        // The tabs over the pager: copied from app/attachments/ui/DispatchingCallback.kt, case 2,
        // with its TabMediator as TabLayoutMediator.
        val pager = binding.pager
        pager.adapter = RoomsFormsPagerAdapter(childFragmentManager, lifecycle)
        // Swiping is turned off, so pages change only through the tabs.
        pager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.text = tabTitle(position) }.attach()
        // While started: the forms to the list, and the counts of all forms (pageNumber pending,
        // pageIndex complete) and the empty state.
        viewLifecycleOwner.lifecycleScope.launch { FormsStartedCollector(this@RoomsFormsFragment).invoke(this) }
        // Posted: the observer sets pageIndex just after pageNumber.
        formsViewModel.pageNumber.observe(viewLifecycleOwner) {
            binding.tabs.post { for (position in 0 until binding.tabs.tabCount) binding.tabs.getTabAt(position)?.text = tabTitle(position) }
        }
    }

    /**
     * A tab's title with its count: copied from d/b_2.kt's tab configuration (its last case); only
     * positions 0 and 1 get a title.
     */
    private fun tabTitle(position: Int): String = when (position) {
        0 -> getString(R.string.forms_pending_tab_h36forms, formsViewModel.pageNumber.value ?: 0)
        1 -> getString(R.string.forms_complete_tab_h36forms, formsViewModel.pageIndex)
        else -> ""
    }

    override fun bindViewModel() {
        binding.listener = this
    }

    val formsViewModel: RoomsFormsViewModel by viewModels()
}
