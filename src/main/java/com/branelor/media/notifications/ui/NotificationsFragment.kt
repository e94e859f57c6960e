package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.notifications.databinding.LoadStateCollector
import app.notifications.databinding.NotificationsAdapter
import app.notifications.databinding.NotificationsFragmentBinding
import app.notifications.databinding.NotificationsStateCollector
import app.notifications.databinding.NotificationsViewModel
import app.ui.controls.NavigationViewModel
import com.branelor.media.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A school's notifications section (SchoolSection.config's route for DiningTab.NOTIFICATIONS): the
 * notifications the school sent, newest first, page by page; a text when there are none.
 */
@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment<NotificationsFragmentBinding>() {

    lateinit var adapter: NotificationsAdapter

    @get:JvmName("getNotificationsViewModel")
    val viewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.notifications_fragment
    }

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun initAdapter() {
        adapter = NotificationsAdapter(NotificationsAdapter.DIFF_CALLBACK)
    }

    override fun setupViews() {
        viewModel.currentSection.observe(viewLifecycleOwner, Observer {
            binding.toolbar.title = it.name
        })
        binding.rvNotifications.adapter = adapter
        // The pages into the adapter, and the list or the empty text after each refresh, while the
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            NotificationsStateCollector(this@NotificationsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LoadStateCollector(this@NotificationsFragment).collect()
        }
    }
}
