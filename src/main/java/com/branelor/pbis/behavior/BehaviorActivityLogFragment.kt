/*
 * Shows the student's activity log as a list driven by the activityLog stream of
 * StudentNotesViewModel. setupUi builds the adapter, asks the view model to load, then starts a
 * collector on the view's lifecycle and attaches the adapter to the list. Each status emission
 * sets the refresh spinner, the shimmer placeholder and the not-loaded layout together, and only
 * Success hands data to the adapter.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.branelor.app.R
import databinding.RefreshListBinding
import pbis.ActivityLogAdapter
import app.notes.StudentNotesViewModel

@AndroidEntryPoint
class BehaviorActivityLogFragment :
    Hilt_BehaviorActivityLogFragment<RefreshListBinding>() {

    override val layoutId: Int = 2131558447

    private val viewModel: StudentNotesViewModel by viewModels()

    /**
     * Assigned at the start of setupUi, before the collector is launched, so a Success emission
     * never reaches an uninitialized adapter.
     */
    private lateinit var adapter: ActivityLogAdapter

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun setupUi() {
        adapter = ActivityLogAdapter(ActivityLogAdapter.DIFF_CALLBACK)

        // Starts the load before the collector subscribes, so the first states seen may already be
        // Loading or Success.
        viewModel.loadNotes()

        // launchWhenStarted suspends the collector while the view is below STARTED and ties it to
        // the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectActivityLog()
        }

        binding.listView.adapter = adapter
    }

    private suspend fun collectActivityLog() {
        viewModel.activityLog.collectWhenStarted {
            when (it.status) {
                CallStatus.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                    binding.shimmerFrameLayout.showWhenLoadingStart(it.activityLog)
                    binding.notLoadedLayout.gone()
                }

                CallStatus.Success -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.shimmerFrameLayout.hideWhenLoadingStop(it.activityLog)
                    binding.notLoadedLayout.gone()

                    // it.data is submitted together with the fragment's lifecycle; the three UI
                    // flags are set first so the spinner and shimmer are gone before rows appear.
                    adapter.submitData(lifecycle, it.data)
                }

                // An error keeps whatever the adapter already shows and only reveals the
                // not-loaded layout on top of it.
                CallStatus.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.shimmerFrameLayout.hideWhenLoadingStop(it.activityLog)
                    binding.notLoadedLayout.visible()
                }

                else -> Unit
            }
        }
    }
}
