package com.branelor.notification.center.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import announcement.AnnouncementDetailListener
import app.notification.binding.NotificationCenterViewModel
import com.branelor.notification.center.ui.NotificationCenterFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.AnnouncementsFragmentBinding
import notification.announcements.AdapterFlowCollector
import notification.announcements.AnnouncementAdapter
import notification.announcements.DetailSelectionCollector
import notification.announcements.collectLoadState

/**
 * The Alerts tab of the notification center: the announcements of the wards' classes, paged, under
 * pull to refresh. A tap opens the announcement's details (AnnouncementDetailFragment); when they
 * close, the center reloads its Alerts count.
 */
@AndroidEntryPoint
class NotificationCenterAnnouncementsFragment : Hilt_NotificationCenterAnnouncementsFragment(),
    AnnouncementDetailListener {

    lateinit var binding: AnnouncementsFragmentBinding
    /** The center's view model (PagingSourceFactory's case 22: the parent fragment owns it). */
    val viewModel by viewModels<NotificationCenterViewModel>({ requireParentFragment() })
    internal val adapter by lazy { AnnouncementAdapter(viewModel) }
    val listener: AnnouncementDetailListener get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AnnouncementsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvAnnouncements.adapter = adapter
        // StaffCallbackDispatcher's case 1 (that merged class is not built).
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.run {
            launch { collectLoadState(this@NotificationCenterAnnouncementsFragment) }
            launch { AdapterFlowCollector(this@NotificationCenterAnnouncementsFragment)(this) }
            launch { DetailSelectionCollector(this@NotificationCenterAnnouncementsFragment)(this) }
        }
    }

    /** The details closed: nothing is selected any more, and the center reads its counts again. */
    override fun clearAnnouncement(isCleared: Boolean) {
        viewModel.searchQuery.value = ""
        (requireParentFragment() as NotificationCenterFragment).adapter.refresh()
    }
}
