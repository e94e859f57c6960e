package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.AnnouncementsFragmentBinding
import mapping.SchoolsMapper
import messages.MessagesAdapter
import app.ui.controls.LoadingViewModel
import app.notification.binding.NotificationCenterViewModel

@AndroidEntryPoint
class NotificationCenterMessagesFragment : Hilt_NotificationCenterMessagesFragment() {

    private var binding: AnnouncementsFragmentBinding? = null
    /**
     * Scoped to this fragment; sharedViewModel belongs to the activity and outlives it.
     */
    private val viewModel by viewModels<NotificationCenterViewModel>()
    private val sharedViewModel by activityViewModels<LoadingViewModel>()
    /**
     * Lazy, so one adapter is reused across view recreations.
     */
    private val adapter by lazy { MessagesAdapter() }
    private var helper: SchoolsMapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AnnouncementsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val swipeRefresh = binding!!.swipeRefresh
        swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
            // The spinner is reset at once; the isRefreshing flow below sets it again while a
            // refresh runs.
            swipeRefresh.isRefreshing = false
        }
        binding!!.recycler.adapter = adapter
        adapter.setOnItemClickListener {
            // Clicks are ignored while offline.
            if (sharedViewModel.isOnline())
                viewModel.onClickThread(it)
        }

        // The collectors end with the view lifecycle. They use binding?. because binding is null
        // after onDestroyView.
        viewLifecycleOwner.lifecycleScope.run {
            launch { viewModel.messages.collect { adapter.submitList(it) } }
            launch { viewModel.isLoading.collect { binding?.progress?.isVisible = it } }
            launch { viewModel.isRefreshing.collect { binding?.swipeRefresh?.isRefreshing = it } }
            launch { viewModel.openThread.collect { sharedViewModel.openThread(it) } }
        }
    }
}
