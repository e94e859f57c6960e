package com.branelor.media.livefeed.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.controls.NavigationViewModel
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.core.ui.models.IdName
import com.branelor.media.R
import dagger.hilt.android.AndroidEntryPoint
import app.livefeed.databinding.LiveFeedFragmentBinding
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import app.livefeed.ui.LiveFeedAdapter
import app.livefeed.ui.LiveFeedLoadStateCollector
import app.livefeed.ui.LiveFeedSchoolCollector
import app.livefeed.ui.LiveFeedUiCallback
import app.livefeed.ui.LiveFeedViewModel

@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment<LiveFeedFragmentBinding>() {

    lateinit var liveFeedAdapter: LiveFeedAdapter
    val liveFeedViewModel: LiveFeedViewModel by viewModels()
    private val sheetAttachListener = FragmentOnAttachListener { _, sheet ->
        (sheet as? FiltersBottomSheetDialog)?.callbackHolder = { it?.let { filter -> LiveFeedUiCallback(this, 3)(filter.id) } }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_feed
    }

    override fun bindViewModel() {
        binding.viewModel = liveFeedViewModel
    }

    override fun getViewModel(): NavigationViewModel {
        return liveFeedViewModel
    }

    override fun onSetup() {
        // The filters sheet (a destination of the graph) hands the chosen filter to this screen
        // ("Show all": id -1, which selects none).
        parentFragmentManager.removeFragmentOnAttachListener(sheetAttachListener)
        parentFragmentManager.addFragmentOnAttachListener(sheetAttachListener)
    }

    override fun onDestroy() {
        parentFragmentManager.removeFragmentOnAttachListener(sheetAttachListener)
        super.onDestroy()
    }

    override fun initAdapter() {
        liveFeedAdapter = LiveFeedAdapter(liveFeedViewModel)
        // The collector runs only while the view exists, because it is tied to the view lifecycle
        // scope and not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            LiveFeedSchoolCollector(this@LiveFeedFragment).collect(this)
        }
    }

    override fun setupViews() {
        liveFeedViewModel.currentSection.observe(viewLifecycleOwner, Observer {
            binding.toolbarTitle.text = it.name
        })
        // The section's filters, the menu's filter item and the scroll request.
        liveFeedViewModel.currentSection.observe(viewLifecycleOwner, LiveFeedUiCallback(this, 1))
        val divider = DividerDecoration(requireContext()).apply {
            // Keep the default divider when the drawable cannot be loaded
            ContextCompat.getDrawable(requireContext(), R.drawable.recycler_divider_dark_blue)?.let {
                drawable = it
            }
        }
        binding.rvLiveFeedList.addItemDecoration(divider)
        binding.rvLiveFeedList.adapter = liveFeedAdapter
        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.light -> {
                    // The filters sheet with the section's filters and the chosen one's id (-1:
                    // none), as app.callbacks2.CallbackDispatcher's live feed case (kind 7) opens
                    // it; that R8-merged class stays out of the build.
                    val selected = liveFeedViewModel.selectedItem.value
                    val num = selected?.id ?: -1L
                    val items = liveFeedViewModel.mutableFeedItems.value
                    val objArr = (items?.map { item -> IdName(item.id, item.name) } ?: emptyList()).toTypedArray()
                    val bundle = Bundle()
                    bundle.putSerializable("filters", objArr)
                    bundle.putLong("selected_filter_id", num)
                    findNavController().navigate(R.id.filtersBottomSheetDialog, bundle)
                }
            }
            // Returning true consumes every menu click, including ids not listed here.
            true
        })

        // The list shows while it has posts, the empty text while it has none; a scroll request
        // is taken once the list has posts.
        viewLifecycleOwner.lifecycleScope.launch {
            LiveFeedLoadStateCollector(this@LiveFeedFragment).collect(this)
        }

        liveFeedViewModel.selectedItem.observe(viewLifecycleOwner, LiveFeedUiCallback(this, 2))
    }

    companion object {
        const val defaultIndex = 0
    }

}
