package com.branelor.rooms.streams.ui

import announcement.AnnouncementDetailListener
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import base.BaseViewModel
import base.collectData
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.rooms.streams.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.StreamsFragmentBinding
import detail.AnnouncementDetailFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.listeners.RecyclerScrollListener
import attachments.AttachmentAdapter
import app.streams.AttachmentViewModel
import app.attachments.ui.TabSelectionListener

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<StreamsFragmentBinding>(),
    AnnouncementDetailListener {

    private val viewModel: AttachmentViewModel by viewModels()
    private lateinit var listener: StreamsFragment
    private lateinit var adapter: AttachmentAdapter

    private val pushNotificationPermission: PushNotificationPermission

    /**
     * Built in init rather than lazily so the permission handler exists before the lifecycle
     * observer is added in setupViews.
     */
    init {
        // The same callback instance is passed for both callback parameters
        val onPermissionResult: (Boolean) -> Unit = { viewModel.onPermissionResult() }
        pushNotificationPermission =
            PushNotificationPermission(this, onPermissionResult, onPermissionResult)
    }

    override fun getLayoutId() = R.layout.streams_fragment

    override fun getViewModel(): BaseViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
        listener = this
    }

    override fun setupViews() {

        lifecycle.addObserver(pushNotificationPermission)

        // An empty id counts as no pending announcement; clearAnnouncement resets it to empty to
        // stop reopening.
        viewModel.getAnnouncementId()?.takeIf { it.isNotEmpty() }?.let {
            AnnouncementDetailFragment.show(
                parentFragmentManager,
                it,
                listener,
                "",
                null
            )
        }

        // Clicks raised from the announcement listener reload attachments.
        viewModel.onClickFromAnnouncementListener = { viewModel.refreshAttachment() }

        binding.attachmentProgressBar.announceForAccessibility(getString(R.string.one_lightbulb_loading_label))

        adapter = AttachmentAdapter(
            viewModel,
            { stream -> viewModel.onStreamClick(stream) }
        )

        // Scrolls the list back to the top when the adapter's callback fires.
        adapter.p { binding.attachmentRecyclerView.scrollToPosition(0) }

        binding.attachmentRecyclerView.adapter = adapter

        binding.attachmentRecyclerView.i(
            RecyclerScrollListener(
                this
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {

            // collectLatest keeps the spinner tied only to the newest refresh state.
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.refreshAttachmentLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        binding.addAttachmentButton.setOnClickListener { viewModel.onAddAttachmentClick() }

        val refreshLayout = binding.refreshAttachmentLayout
        refreshLayout.setOnRefreshListener {
            adapter.refresh()
            // The spinner is reset at once; the loadStateFlow collector turns it back on while the
            // refresh is loading.
            refreshLayout.isRefreshing = false
        }

        // After reloading, the new-announcement flag is reset so the same event does not trigger
        // another reload.
        viewLifecycleOwner.collectData(viewModel.streamsHasNewAnnouncementFlow) { hasNewAnnouncement ->
            if (hasNewAnnouncement) {
                viewModel.refreshAttachment()
                viewModel.streamsHasNewAnnouncement()
            }
        }

        binding.navigationTabLayout.i(viewModel.planningTab)?.let { tab ->
            tab.a()
        }

        binding.navigationTabLayout.a(TabSelectionListener(this))

        // Runs on the view lifecycle, so the call stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.c {
            viewModel.streamsHasNewAnnouncement()
        }

        viewLifecycleOwner.collectData(viewModel.cleanFlow) {
            adapter.refresh()
        }

        viewModel.updateEventLaunch.observe(
            viewLifecycleOwner,
            Observer { adapter.refresh() }
        )

        viewModel.announcementClick.observe(viewLifecycleOwner) { announcementId ->
            AnnouncementDetailFragment.show(
                parentFragmentManager,
                announcementId,
                listener,
                "",
                null
            )
        }

        binding.g()

        // Uses the fragment's scope rather than the view's, so the initial reload outlives the
        // view.
        lifecycleScope.launch {
            viewModel.refreshAttachment()
        }
    }

    /**
     * The argument is ignored; the stored id is always cleared.
     */
    override fun clearAnnouncement(isCleared: Boolean) {
        viewModel.setAnnouncementId("")
    }
}
