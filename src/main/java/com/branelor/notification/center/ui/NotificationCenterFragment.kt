package com.branelor.notification.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.activity.ActivityFilter
import app.notification.binding.NotificationCenterPagerAdapter
import app.notification.binding.NotificationCenterViewModel
import app.notification.binding.ObserveFirstTabCount
import app.notification.binding.ObserveLoadStates
import app.notification.binding.ObserveSecondTabCount
import app.notification.binding.ObserveSubmitRequests
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.NotificationCenterBinding
import notification.announcements.AnnouncementAdapter

/**
 * The notification center of a guardian: the Messages and Alerts tabs, each titled with its unread
 * count, and the unread-only switch. The tabs share this screen's view model. The screen keeps an
 * Alerts list of its own, so that the Alerts count loads before that tab is opened.
 */
@AndroidEntryPoint
class NotificationCenterFragment : Hilt_NotificationCenterFragment() {

    lateinit var binding: NotificationCenterBinding
    val viewModel by viewModels<NotificationCenterViewModel>()
    internal val adapter by lazy { AnnouncementAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = NotificationCenterPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // CallbackDispatcher's tab titles (that merged class is not built): each tab with its count.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, i ->
            tab.text = when (i) {
                0 -> getString(2132017807, viewModel.firstTabValue.value)
                1 -> getString(2132017214, viewModel.secondTabValue.value)
                else -> ""
            }
        }.attach()
        binding.pager.setCurrentItem(DEFAULT_INDEX, false)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedTab = position
            }
        })
        // ThreadInfoCheckListener's case 3 (that merged class is not built).
        binding.switchUnread.setOnCheckedChangeListener { _, isChecked ->
            // Checked means show unread only; unchecking resets to the unspecified filter rather
            // than a specific one.
            val selected = if (isChecked) {
                ActivityFilter.ACTIVITY_FILTER_UNREAD
            } else {
                ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED
            }
            viewModel.filterState.value = selected
            // Tracking runs on every toggle, after the filter state is updated.
            viewModel.trackNotificationCenterViewed()
        }
        viewLifecycleOwner.lifecycleScope.run {
            launch { ObserveFirstTabCount(this@NotificationCenterFragment).observe() }
            launch { ObserveSecondTabCount(this@NotificationCenterFragment).observe() }
            launch { ObserveSubmitRequests(this@NotificationCenterFragment).observe() }
            launch { ObserveLoadStates(this@NotificationCenterFragment).observe() }
        }
    }

    companion object {
        /** The tab shown first: Messages. */
        const val DEFAULT_INDEX = 0
    }
}
