package com.branelor.rooms.streams.ui

import announcement.AnnouncementDetailListener
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.NavigationViewModel
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.rooms.streams.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.StreamsFragmentBinding
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.streams.PermissionSetupJob
import app.streams.StreamsClickHandler
import app.streams.StreamsLoadStateCollector
import app.streams.StreamsStartCollector
import attachments.AttachmentAdapter
import app.streams.AttachmentViewModel
import app.attachments.ui.TabSelectionListener
import streams.ui.AnnouncementRequest
import navigation.openAttachmentViewer

/**
 * The selected class's stream (the rooms section STREAMS): its announcements and assignments paged
 * by tab, pull to refresh, the pending-messages pill, the notification permission banner and the
 * translation attribution; the announcements shown are marked seen by the view model.
 */
@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<StreamsFragmentBinding>(),
    AnnouncementDetailListener {

    private val viewModel: AttachmentViewModel by viewModels()
    val streamsViewModel: AttachmentViewModel get() = viewModel
    private lateinit var listener: StreamsFragment
    lateinit var adapter: AttachmentAdapter

    val pushNotificationPermission: PushNotificationPermission

    /**
     * Built in init rather than lazily so the permission handler exists before the lifecycle
     * observer is added in setupViews.
     */
    init {
        // The same callback instance is passed for both callback parameters
        val onPermissionResult: (Boolean?) -> Unit = { viewModel.onPermissionResult(it) }
        pushNotificationPermission =
            PushNotificationPermission(this, onPermissionResult, onPermissionResult)
    }

    override fun getLayoutId() = R.layout.streams_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
        listener = this
    }

    override fun setupViews() {

        lifecycle.addObserver(pushNotificationPermission)

        // An empty id counts as no pending announcement; clearAnnouncement resets it to empty to
        // stop reopening.
        viewModel.announcementId?.takeIf { it.isNotEmpty() }?.let {
            AnnouncementDetailFragment.show(
                parentFragmentManager,
                it,
                listener,
                "",
                null
            )
        }

        // Clicks raised from the announcement listener reload attachments.
        viewModel.onClickFromAnnouncementListener = { viewModel.refresh() }

        binding.loadingView.announceForAccessibility(getString(R.string.one_lightbulb_loading_label))

        // An attachment opens in the viewer (app.layout.ArrangeLambda's id 21, an R8-merged group out
        // of the build).
        adapter = AttachmentAdapter(
            viewModel,
            { attachments, position -> findNavController().openAttachmentViewer(attachments, position) }
        )

        // Scrolls the list back to the top when the adapter's pages are updated.
        adapter.addOnPagesUpdatedListener { binding.rvStreamsList.scrollToPosition(0) }

        binding.rvStreamsList.adapter = adapter

        // app.ui.listeners.RecyclerScrollListener's stream kind (an R8-merged group with
        // RecyclerView's fast scroller, out of the build).
        binding.rvStreamsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = requireBinding().rvStreamsList.layoutManager as LinearLayoutManager
                // Scroll position is saved on every callback, including the zero-delta one from
                // layout.
                streamsViewModel.scrollPosition.value = manager.findFirstVisibleItemPosition()
                val position = manager.findLastVisibleItemPosition()
                // Visibility is reported only for real scrolls, not the zero-delta callback.
                if (dx != 0 || dy != 0) {
                    val item = adapter.peek(position) as AnnouncementRequest
                    streamsViewModel.addPendingAction(position, item)
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {

            // collectLatest keeps the spinner tied only to the newest refresh state.
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        val refreshLayout = binding.swipeRefreshLayout
        refreshLayout.setOnRefreshListener {
            adapter.refresh()
            // The spinner is reset at once; the loadStateFlow collector turns it back on while the
            // refresh is loading.
            refreshLayout.isRefreshing = false
        }

        binding.tabLayout.getTabAt(viewModel.selectedTabIndex)?.let { tab ->
            tab.select()
        }

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

        // The stream's pages and its load states are collected while the screen is started.
        viewLifecycleOwner.lifecycleScope.launch { StreamsStartCollector(this@StreamsFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { StreamsLoadStateCollector(this@StreamsFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { PermissionSetupJob(this@StreamsFragment).run() }
        // app.compose.lambda.ActionDispatcher's kind 15 (an R8-merged group out of the build):
        // the translation attribution shows while the app's language is not the default.
        viewLifecycleOwner.lifecycleScope.launch {
            streamsViewModel.localeFlow.collect { visible ->
                requireBinding().ivGoogleAttribution.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        // The pending-messages pill follows the class's unseen-stream badge; the badge count's
        // source is active while it is observed.
        viewModel.badgeCount.observe(viewLifecycleOwner, Observer { })
        viewLifecycleOwner.lifecycleScope.launch {
            streamsViewModel.unreadCount.filterNotNull().collect { StreamsClickHandler(this@StreamsFragment, 1)(it) }
        }

        viewModel.announcementClick.observe(viewLifecycleOwner) { announcementId ->
            AnnouncementDetailFragment.show(
                parentFragmentManager,
                announcementId,
                listener,
                "",
                null
            )
        }

        // An assignment's button opens its submit or view screen (StreamsClickHandler case 2).
        viewLifecycleOwner.lifecycleScope.launch {
            streamsViewModel.assignmentClick.collect { StreamsClickHandler(this@StreamsFragment, 2)(it) }
        }

        binding.executePendingBindings()

        // Uses the fragment's scope rather than the view's, so the initial reload outlives the
        // view.
        lifecycleScope.launch {
            viewModel.refresh()
        }
    }

    /**
     * The argument is ignored; the stored id is always cleared.
     */
    override fun clearAnnouncement(isCleared: Boolean) {
        viewModel.announcementId = ""
    }
}
