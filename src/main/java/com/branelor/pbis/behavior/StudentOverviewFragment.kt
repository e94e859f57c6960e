/*
 * Shows a class overview list fed by the overview stream of StudentNotesViewModel, with
 * pull-to-refresh. setupUi creates the adapter, triggers the first load, starts a collector on the
 * view lifecycle and wires the refresh gesture to load again. Each emission sets the spinner,
 * shimmer and not-loaded layout together, and only Success passes data to the adapter.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.RefreshListBinding
import app.notes.ClassAdapter
import app.notes.StudentNotesViewModel

@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment<RefreshListBinding>() {

    override val layoutId: Int = 2131558738

    /**
     * Assigned at the start of setupUi, before the collector that submits to it is launched.
     */
    private lateinit var adapter: ClassAdapter

    private val viewModel: StudentNotesViewModel by viewModels()

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun setupUi() {
        adapter = ClassAdapter(ClassAdapter.DIFF_CALLBACK)

        viewModel.loadNotes()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectOverview()
        }

        binding.swipeRefresh.setOnRefreshListener {
            // A pull runs the same load as the first one, so the collector receives a fresh run of
            // Loading followed by Success or Error.
            viewModel.loadNotes()
        }

        binding.listView.adapter = adapter
    }

    private suspend fun collectOverview() {
        viewModel.overview.collectWhenStarted {
            when (it.status) {
                CallStatus.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                    binding.shimmerFrameLayout.showWhenLoadingStart(it.overview)
                    binding.notLoadedLayout.gone()
                }

                CallStatus.Success -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.shimmerFrameLayout.hideWhenLoadingStop(it.overview)
                    binding.notLoadedLayout.gone()

                    binding.shimmerFrameLayout.hideWhenLoadingStop(it.data)
                    // it.data is submitted with the fragment's lifecycle after the loading views
                    // are hidden.
                    adapter.submitData(lifecycle, it.data)
                }

                CallStatus.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.shimmerFrameLayout.hideWhenLoadingStop(it.overview)
                    // An error leaves rows already shown in place and reveals the not-loaded
                    // layout.
                    binding.notLoadedLayout.visible()
                }

                else -> Unit
            }
        }
    }
}
