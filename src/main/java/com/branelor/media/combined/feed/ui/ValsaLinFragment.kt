package com.branelor.media.combined.feed.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.layout.feed.FilterBinding
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import app.valsalin.FeedFiltersHandler
import app.valsalin.FeedStateHandler
import app.valsalin.FilterResetLambda
import app.valsalin.FilterSelectedHandler
import app.valsalin.PermissionResultHandler
import app.valsalin.ValsaLinAdapter
import app.valsalin.ValsaLinViewModel
import app.valsalin.collectAdapterFlowJob
import app.valsalin.updateEmptyViewJob
import com.branelor.app.R
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import filter.SelectedFilter
import kotlinx.coroutines.launch
import options.FilterOption

/**
 * The combined feed (section type combined_feed): the organization's news articles and live posts,
 * newest first, page by page; the toolbar's filter narrows them to one school, pull to refresh
 * loads them again, a news article opens its details. Over the list, the notification prompt.
 */
@AndroidEntryPoint
class ValsaLinFragment : Hilt_ValsaLinFragment<FilterBinding>() {

    val viewModel: ValsaLinViewModel by viewModels()

    val loadingViewModel: LoadingViewModel by activityViewModels()

    internal lateinit var adapter: ValsaLinAdapter

    /** Granted or declined, the in-page prompt goes (PermissionResultHandler). */
    val permissionPushNotification = PushNotificationPermission(
        this,
        { PermissionResultHandler(this)(it == true) },
        { PermissionResultHandler(this)(it == true) }
    )

    override fun getLayoutId(): Int = R.layout.fragment_combined_feed

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun initAdapter() {
        adapter = ValsaLinAdapter(viewModel)
    }

    override fun setupViews() {
        lifecycle.addObserver(permissionPushNotification)
        binding.rvCombineFeedList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.refresh()
        }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            // CallbackDispatcher case 2: the filter item opens the schools to filter by.
            val valsaLinFragment = this
            if (menuItem.itemId == R.id.light) {
                val bottomSheetDialog = SelectionBottomSheetDialog.launcher
                val manager = valsaLinFragment.parentFragmentManager
                val flows = valsaLinFragment.viewModel.filters.value as List<FilterOption>?
                val objArr = (flows ?: emptyList()).toTypedArray()
                val value = valsaLinFragment.viewModel.selectedFilter.value as FilterOption?
                val j = value?.id ?: -1L
                val onSelected = { option: FilterOption -> FilterSelectedHandler(valsaLinFragment)(SelectedFilter(option, true)) }
                val onNone = FilterResetLambda(valsaLinFragment)
                bottomSheetDialog.show(
                    manager, getString(R.string.select_filter), objArr, j,
                    onSelected, onNone
                )
            }
            true
        }
        viewModel.feedState.observe(viewLifecycleOwner, FeedStateHandler(this))
        viewModel.feedState.observe(viewLifecycleOwner, FeedFiltersHandler(this))
        viewLifecycleOwner.lifecycleScope.launch {
            collectAdapterFlowJob(this@ValsaLinFragment)
        }
        // The list shows while it has posts, the empty text while it has none.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { updateEmptyViewJob(this@ValsaLinFragment, it) }
        }
    }
}
