/*
 * Hosts the behavior screen as a tab pager whose tabs depend on the signed-in user's role. setupUi
 * builds one page list that both the pager adapter and the tab mediator index by position, so
 * titles and pages stay in the same order. Pager swiping is off, so tab selection is the only way
 * to change pages. The binding gets the view model in bindViews and is re-evaluated on every
 * uiState emission.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import app.ui.controls.NavigationViewModel
import base.collectWithLifecycle
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.TabPagerBinding
import app.notes.StudentNotesViewModel
import pbis.TabPagerAdapter
import tabs.TabItem

@AndroidEntryPoint
class BehaviorFragment :
    Hilt_BehaviorFragment<TabPagerBinding>() {

    override val layoutId: Int = 2131558448

    private val viewModel: StudentNotesViewModel by viewModels()

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun setupUi() {
        binding.titleView.announceForAccessibility(getString(R.string.pbis))

        // Each uiState emission forces all binding expressions to run again against the view model
        // set in bindViews.
        viewModel.uiState.collectWithLifecycle(
            owner = viewLifecycleOwner,
            action = { binding.invalidateAll() }
        )

        // Guardians get three tabs, others two; for example position 1 is Notes for a guardian but
        // Activity log for anyone else, which is why the mediator reads titles from this same
        // list.
        val pages: MutableList<TabItem> = if (viewModel.authRepository.userState.value.isGuardian()) mutableListOf(
            TabItem(R.string.overview, StudentOverviewFragment()),
            TabItem(R.string.notes, StudentNotesFragment()),
            TabItem(R.string.activity_log, BehaviorActivityLogFragment())
        ) else mutableListOf(
            TabItem(R.string.overview, StudentOverviewFragment()),
            TabItem(R.string.activity_log, BehaviorActivityLogFragment())
        )

        binding.pager.adapter = TabPagerAdapter(this, pages)
        // With swiping disabled, only a tab tap moves the pager.
        binding.pager.isUserInputEnabled = false

        val tabMediator = TabLayoutMediator(
            binding.tabs,
            binding.pager,
            object :
                TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = getString(pages[position].stringId)
                    tab.view.contentDescription = tab.text
                }
            }
        )

        // Attached after the pager has its adapter, since TabLayoutMediator.attach fails when the
        // ViewPager2 has none.
        tabMediator.attach()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Scrolls to the tapped tab's page with animation; unselect and reselect do
                // nothing.
                binding.pager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun bindViews() {
        binding.viewModel = viewModel
        // Setting the fragment as lifecycle owner lets observable values in the binding update the
        // views.
        binding.lifecycleOwner = this
    }
}
