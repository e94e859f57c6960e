/*
 * Shows the submission history in a RecyclerView. setupViews announces the screen for
 * accessibility, builds the adapter around the view model, attaches it to the list and then starts
 * the observer. bindViewModel gives the view model to the layout as its vm variable.
 */
package com.branelor.submit.assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.assignment.SubmissionHistoryAdapter
import app.assignment.SubmissionHistoryObserver
import app.assignment.SubmissionHistoryViewModel
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubmissionHistoryFragmentBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubmissionHistoryFragment :
    Hilt_SubmissionHistoryFragment<SubmissionHistoryFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.submission_history_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    val viewModel: SubmissionHistoryViewModel by viewModels()
    internal lateinit var adapter: SubmissionHistoryAdapter

    override fun setupViews() {

        binding.root.announceForAccessibility(getString(R.string.prev));

        adapter = SubmissionHistoryAdapter(viewModel)

        binding.recyclerView.adapter = adapter

        // The coroutine runs in viewLifecycleOwner's scope, so observation stops when the view is
        // destroyed and starts again for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            SubmissionHistoryObserver(this@SubmissionHistoryFragment).observe()
        }
    }

    override fun bindViewModel() {
        binding.vm = viewModel
    }
}
