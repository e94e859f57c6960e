package com.branelor.media.livefeed.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.LiveFeedFragmentBinding
import decoration.ItemDividerDecoration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.livefeed.ui.LiveFeedAdapter
import app.livefeed.ui.LiveFeedViewModel

@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment<LiveFeedFragmentBinding>() {

    lateinit var liveFeedAdapter: LiveFeedAdapter
    val viewModel: LiveFeedViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_feed
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun provideViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun onViewCreated() {
        liveFeedAdapter = LiveFeedAdapter(viewModel)
        // The collector runs only while the view exists, because it is tied to the view lifecycle
        // scope and not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.parentLivedFeedCollector.collect()
        }
    }

    override fun setUpViews() {
        viewModel.currentSection.observe(viewLifecycleOwner, Observer {
            binding.toolbarTitle.text = it
        })
        val divider = ItemDividerDecoration(requireContext()).apply {
            // Keep the default divider when the drawable cannot be loaded
            ContextCompat.getDrawable(requireContext(), R.drawable.recycler_divider_dark_blue)?.let {
                drawable = it
            }
        }
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = liveFeedAdapter
        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_live_feed -> {
                }
            }
            // Returning true consumes every menu click, including ids not listed here.
            true
        })

        // source.refresh and refresh are passed separately, so the view model can tell a
        // source-level reload from the combined refresh state.
        viewLifecycleOwner.lifecycleScope.launch {
            liveFeedAdapter.loadStateFlow.collect {
                viewModel.changeLoadingState(
                    it.source.refresh is LoadState.Loading,
                    it.refresh is LoadState.Loading,
                    it.append is LoadState.Error,
                    it.refresh is LoadState.Error
                )
            }
        }

        // The listener gets every load state change in addition to the flow above, so the view
        // model gets two reports for one change.
        liveFeedAdapter.addLoadListener {
            viewModel.onLoadStateChanged(it)
        }
        viewModel.selectedItem.observe(viewLifecycleOwner, Observer {
        })
    }

    companion object {
        const val defaultIndex = 0
    }

}
